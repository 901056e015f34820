/*
 * Checks whether the GPS provider is on and, if it is off, asks Play services whether location
 * settings need a fix. When they do, the system resolution dialog opens for the activity. Each
 * enableLocation call builds its own API client and disconnects it once the settings result
 * arrives.
 */
package app.format

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

object LocationHelper {


    /**
     * Opens the system screen where the user turns location on.
     */
    fun openLocationSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager =
            context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Returns at once when GPS is already on, so no client is created and no dialog appears.
     */
    fun enableLocation(activity: Activity) {
        if (isGpsEnabled(activity))
            return

        val googleApiClient = GoogleApiClient.Builder(activity)
            .addApi(LocationServices.API)
            .build()
        googleApiClient.connect()

        // The intervals are in milliseconds: updates every 5 s at most, and never faster than 500
        // ms. High accuracy asks the settings check to require GPS-level location.
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 5000
        locationRequest.fastestInterval = 500

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).setAlwaysShow(true)

        val result =
            LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                builder.build()
            )


        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {
                val status = result.status
                // The client is disconnected as soon as the single result arrives, whatever its
                // status.
                googleApiClient.disconnect()
                when (status.statusCode) {
                    // The outcome of the dialog goes back to the activity with request code 10.
                    // Every other status, including success, is ignored.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        status.startResolutionForResult(activity, 10)
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }

                    else -> { }
                }
            }
        })
    }
}
