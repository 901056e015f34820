/*
 * Application class that starts app-wide services and manages periodic background location
 * updates, which are delivered to LocationService through a PendingIntent. onCreate loads the
 * update interval and tries to connect a lazily built GoogleApiClient. Once the client connects,
 * onConnected calls requestLocationUpdates, which registers the LocationRequest and PendingIntent
 * with the fused location provider. stopLocationUpdates removes those updates with the same
 * PendingIntent, disconnects the client, clears the service notification and cancels the upload
 * work.
 */
package np.net.dynamic.hrm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.binding.AppInitializer
import app.format.AppUtils
import app.session.prefs.AppPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit
import np.net.dynamic.hrm.core.location.background.LocationService
import np.net.dynamic.hrm.workers.LocationUploadWorker
import androidx.work.Configuration
import androidx.work.WorkManager
import np.net.dynamic.hrm.goodLife.R
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.location.LocationServices
import com.google.firebase.FirebaseApp

class App : MultiDexApplication(), Configuration.Provider, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built on first access, so the client is created with this Application as its callback target
     * only when a location call or connectClient first needs it.
     */
    private val googleApiClientLazy = lazy {
        val builder = GoogleApiClient.Builder(this)
        builder.addApi(LocationServices.API)
        builder.addConnectionCallbacks(this)
        builder.addOnConnectionFailedListener(this)
        builder.build()
    }

    private var locationRequest: LocationRequest? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Milliseconds between updates; onCreate replaces this with the stored preference.
     */
    var updateIntervalMillis = TimeUnit.MINUTES.toMillis(5)

    override fun onConnected(bundle: Bundle?) {
        requestLocationUpdates()
    }


    /**
     * The PendingIntent is created once per process and then reused, so request and removal calls
     * both pass the same object.
     */
    private fun createPendingIntent() {

        val intent = Intent(this, LocationService::class.java)
        if (pendingIntent == null) {
            // From Android O a background app must start this service as a foreground service, so
            // that variant is used there.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                PendingIntent.getForegroundService(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT)
            else PendingIntent.getService(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }

    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Passing false keeps an existing request; a changed interval is applied by updateLocationRequest(true) first.
        updateLocationRequest(false)
        createPendingIntent()
        // If the client is not connected yet, it is connected next, and its onConnected calls this
        // method again; by then isConnected is true, so no further connect is made.
        FusedLocationProviderClient(applicationContext).requestLocationUpdates(locationRequest, pendingIntent)
        googleApiClient.also {
            if (!it.isConnected) {
                connectClient()
            }
        }
    }

    /**
     * Connects only when both location permissions are granted and the stored login is a valid
     * user; otherwise no updates start from this path.
     */
    fun connectClient() {
        if (AppUtils.hasPermissions(this,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                && AppUtils.getLoginResponse().isValidUser())
            googleApiClient.connect()
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }


    /**
     * The request and PendingIntent are prepared first so that removeLocationUpdates receives a
     * non-null PendingIntent even if nothing was requested in this process.
     */
    fun stopLocationUpdates() {
        updateLocationRequest(false)
        createPendingIntent()

        val fusedLocationProviderClient = FusedLocationProviderClient(applicationContext)
        fusedLocationProviderClient.removeLocationUpdates(pendingIntent)

        googleApiClient.also {
            if (it.isConnected) {
                googleApiClient.disconnect()
            }
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(LocationService.NOTIFICATION_ID)
        cancelLocationWork()
    }

    /**
     * Cancels the queued upload of stored locations (LocationUploadWorker).
     */
    fun cancelLocationWork() {
        WorkManager.getInstance(this).cancelUniqueWork(LocationUploadWorker.WORK_NAME)
    }

    /**
     * WorkManager starts itself on first use with this configuration (the location upload work).
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()


    override fun onCreate() {
        super.onCreate()
        // Set first, so getApplication works for code run from here on; reading it before this
        // throws, because the lateinit field is still unset.
        application = this
        MultiDex.install(this)
        FirebaseApp.initializeApp(this)
        AppInitializer.start(this)
        updateIntervalMillis = AppPreferences.pref.getLong("KUI.key")
        // A stored value of -1 falls back to five minutes, which is 300000 ms.
        if (updateIntervalMillis == -1L)
            updateIntervalMillis = TimeUnit.MINUTES.toMillis(5)
        connectClient()

        // Writes the default language only when none is saved, so an existing choice is kept.
        if (AppPreferences().getString("language").isEmpty()) {
            AppPreferences.pref.putString("language", getString(R.string.default_language_value))
        }
        // Rewritten on every start.
        AppPreferences.pref.putString("version", "2.2.8.20")
    }


    /**
     * With false, an existing request and its old interval are kept; pass true after changing
     * updateIntervalMillis so the new interval is used.
     */
    fun updateLocationRequest(startIfNull: Boolean) {
        if (locationRequest == null || startIfNull) {
            locationRequest = LocationRequest()
            locationRequest?.run {
                interval = updateIntervalMillis
                // 102: balanced power accuracy
                priority = 102
            }
        }
    }

    private inline val googleApiClient: GoogleApiClient
        get() = googleApiClientLazy.value

    companion object {
        /**
         * Holds the instance assigned in onCreate, for static access.
         */
        private lateinit var application: Application

        fun getApplication() = application
    }
}
