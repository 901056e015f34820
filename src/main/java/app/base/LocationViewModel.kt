/*
 * Turns device location updates into LocationWrapper values posted on the location LiveData.
 * DualLocationTracker is started once on creation and reports through locationUpdateListener,
 * which prefers a fresh fix over the last known one. With a connected network, the coordinates go
 * to the LocationProvider for an address, and locationListener builds the wrapper when it
 * resolves; offline, postLocation builds it with an empty address. Each successful wrapper is
 * timestamped, saved through SessionHelper and posted, and the tracker is stopped when the view
 * model is cleared.
 */
package app.base

import android.app.Application
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.format.AppUtils
import app.format.DateUtils2
import app.location.DualLocationTracker
import app.location.LocationUpdateListener
import app.location.LocationProvider
import app.session.prefs.SessionHelper
import app.log.AppLog
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    val location = MutableLiveData<LocationWrapper>()
    val locationTracker: DualLocationTracker =
        DualLocationTracker(getApplication<Application>())
    /**
     * Shared between both listeners: its locationType label is set before each fetch and read back
     * when the wrapper is built, so it must be assigned before fetchAddress is called.
     */
    private val geocoder: LocationProvider = LocationProvider(application)
    private val locationListener: LocationProvider.AddressCallback =
        object : LocationProvider.AddressCallback {
            // The coordinates pass through AppUtils.roundTo with 7 before being stored, and the
            // wrapper records this class's name as its source.
            override fun onAddressResolved(address: String, latitude: Double, longitude: Double) {
                val wrapper = LocationWrapper(
                    true,
                    geocoder.locationType,
                    AppUtils.roundTo(latitude, 7),
                    AppUtils.roundTo(longitude, 7),
                    address,
                    LocationViewModel::class.java.canonicalName
                )
                wrapper.locationTimestamp = DateUtils2.now2()
                SessionHelper.saveLocationWrapper(wrapper)
                // postValue lets this run off the main thread; observers receive the value on the
                // main thread, and only the latest of several quick posts is delivered.
                location.postValue(wrapper)
            }
        }

    private val locationUpdateListener = object : LocationUpdateListener {
        override fun onLocationUpdated(
            lastLocation: Location?,
            lastLocationTime: Long,
            freshLocation: Location?,
            freshLocationTime: Long
        ) {
            // A fresh fix wins. The last known location is used only when no fresh one arrived,
            // and with neither an unavailable wrapper is posted.
            if (freshLocation != null) {
                val connectivityManager: ConnectivityManager? =
                    App.getApplication()?.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as? ConnectivityManager
                val activeNetworkInfo: NetworkInfo? =
                    connectivityManager?.activeNetworkInfo
                // Without an active, connected network the address lookup is skipped and the
                // coordinates are posted with an empty address.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    geocoder.locationType = "Fresh Location."
                    geocoder.setCoordinates(freshLocation.latitude, freshLocation.longitude)
                    geocoder.fetchAddress(locationListener)
                } else {
                    postLocation(
                        this@LocationViewModel,
                        freshLocation.latitude,
                        freshLocation.longitude,
                        ""
                    )
                }
                AppLog.i("this is a fresh location ... ")
            } else if (lastLocation != null) {

                val connectivityManager: ConnectivityManager? =
                    App.getApplication()?.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as? ConnectivityManager
                val activeNetworkInfo: NetworkInfo? =
                    connectivityManager?.activeNetworkInfo
                // Same choice as for a fresh fix, but labelled as stale so the wrapper shows where
                // the coordinates came from.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    geocoder.locationType = "Stale Location."
                    geocoder.setCoordinates(lastLocation.latitude, lastLocation.longitude)
                    geocoder.fetchAddress(locationListener)
                } else {
                    postLocation(
                        this@LocationViewModel,
                        lastLocation.latitude,
                        lastLocation.longitude,
                        ""
                    )
                }

                AppLog.i("we could not get new location from device.")
            } else {
                // Flagged false with zero coordinates; unlike the other branches, this wrapper is
                // not timestamped or saved to the session.
                val wrapper = LocationWrapper(
                    false,
                    "Unknown.",
                    0.0,
                    0.0,
                    "Unknown."
                )
                location.postValue(wrapper)
                AppLog.i("there was an error getting location for this place ...")
            }
        }

    }

    companion object {
        /**
         * Lives in the companion, so the view model is passed in to reach its private geocoder
         * label and its LiveData.
         */
        private fun postLocation(
            locationViewModel: LocationViewModel,
            latitude: Double,
            longitude: Double,
            address: String
        ) {
            val wrapper = LocationWrapper(
                true,
                locationViewModel.geocoder.locationType,
                AppUtils.roundTo(latitude, 7),
                AppUtils.roundTo(longitude, 7),
                address,
                LocationViewModel::class.java.canonicalName
            )
            wrapper.locationTimestamp = DateUtils2.now2()
            SessionHelper.saveLocationWrapper(wrapper)
            locationViewModel.location.postValue(wrapper)
        }
    }

    /**
     * Returns the same LiveData on every call; the started flag keeps the trackers from being
     * started twice.
     */
    fun getLocationLiveData(): MutableLiveData<LocationWrapper> {
        // start the tracker only once
        if (!locationTracker.started) {
            locationTracker.gpsTracker.start(locationTracker)
            locationTracker.networkTracker.start(locationTracker)
            locationTracker.started = true
        }
        return location
    }

    /**
     * Stops tracking so that location updates end together with the view model's scope.
     */
    override fun onCleared() {
        locationTracker.stop()
    }

    init {
        // start the tracker only once
        if (!locationTracker.started) {
            locationTracker.gpsTracker.start(locationTracker)
            locationTracker.networkTracker.start(locationTracker)
            locationTracker.started = true
        }
        // The listener is attached after the trackers have been started.
        locationTracker.listener = locationUpdateListener
    }

}
