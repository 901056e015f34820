package np.net.dynamic.hrm.core.location.background

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.format.AppUtils
import app.format.NotificationHelper2
import app.location.LocationProvider
import app.repository.LocationRepository
import com.google.android.gms.location.LocationResult
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.workers.LocationUploadWorker
import org.jetbrains.anko.doAsync
import timber.log.Timber

/**
 * Receives the fused location updates App requests (a PendingIntent to this service) and stores
 * each fix as a location row of the logged-in employee, with its address when the geocoder finds
 * one and "Unknown." otherwise. The stored rows are then queued for upload (LocationUploadWorker).
 */
class LocationService : Service(), LocationProvider.AddressCallback {

    private val repository = LocationRepository()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // App starts this with getForegroundService on O and later, so it must go to the
        // foreground at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationHelper2.Builder(this).apply {
                title = "Location"
                text = "Saving your location."
                channelId = "location-updates"
                channelName = "Location"
                vibrate = false
            }.configure()
            startForeground(NOTIFICATION_ID, notification.build())
        }

        val result = if (intent == null) null else LocationResult.extractResult(intent)
        val employeeId = AppUtils.getLoginResponse().employeeId
        if (result == null || employeeId <= 0) {
            Timber.d("no location in the intent or no user logged in.")
            stop(startId)
            return START_NOT_STICKY
        }

        val provider = LocationProvider(applicationContext)
        provider.addressCallback = this
        doAsync {
            // the geocoder blocks, so the addresses are resolved here, one fix after another
            result.locations.forEach { provider.setGeoCoder(it.latitude, it.longitude) }
            LocationUploadWorker.enqueue(applicationContext)
            stop(startId)
        }
        return START_NOT_STICKY
    }

    override fun onAddressResolved(address: String, latitude: Double, longitude: Double) {
        val entity = LocationWrapper.prepare(address, latitude, longitude, LocationService::class.java.name)
                .getNewLocationEntity()
        LocationRepository.getLocationDao(repository).insert(entity)
        Timber.d("stored location %s", entity)
    }

    private fun stop(startId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf(startId)
    }

    companion object {
        /**
         * App cancels this notification when it stops the updates.
         */
        const val NOTIFICATION_ID = 111
    }
}
