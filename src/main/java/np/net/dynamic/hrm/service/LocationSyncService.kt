/*
 * Uploads the stored location records that are not yet synced, one at a time, inside a foreground
 * service, and keeps a progress notification up to date. The start action reads the logged-in
 * employee id from preferences and queries the unsynced rows off the main thread. It then hands
 * the result to LocationLoadConsumer along with this service. Uploading runs as a chain:
 * uploadNext posts currentItem, and each repository callback calls advanceIndex and then
 * uploadNext again. The chain ends when the index passes the end of locationList, which marks the
 * run finished, clears isRunning and stops the service.
 */
package np.net.dynamic.hrm.service

import timber.log.Timber
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.format.NotificationHelper2
import app.repository.LocationRepository
import app.session.prefs.AppPreferences
import app.sync.tasks.ErrorLogConsumer
import app.sync.tasks.LocationLoadConsumer
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.EmployeePostGPSResponse
import np.net.dynamic.hrm.receiver.NotificationBroadcastListener

class LocationSyncService : Service() {

    /**
     * Set only when the upload chain reaches its end; buildNotification reads it to turn
     * alertOnlyOnce off for the final notification.
     */
    var isComplete = false

    companion object {

        fun start(context: Context?) {

            if (isRunning) {
                Timber.d("service is already running there is no need to do anything.")
                return
            }

            if (context == null) {
                Timber.d("the passed context is null.")
                return
            }

            // The flag is set before the service is started and is cleared only in uploadNext's
            // completion branch, so later start calls are ignored until then.
            LocationSyncService.isRunning = true

            val localIntent = Intent(context.applicationContext, LocationSyncService::class.java)
                    .apply {
                        action = "np.net.dynamic.hrm.service.LocationSyncService.start_srv"
                    }

            // On Android 8 and later this obliges the service to call startForeground soon after,
            // which onCreate does.
            ContextCompat.startForegroundService(context, localIntent)
        }

        var isRunning: Boolean = false
    }

    var statusMessage = "please wait while we complete location upload."
    /**
     * Starts at -1 so the first advanceIndex call lands on index 0; the completion message also
     * reuses it as the count of processed records.
     */
    var currentUploadIndex = -1
    var currentItem: LocationEntity = LocationEntity()

    /**
     * Replaces currentItem only while the new index is inside the list, so once past the end
     * currentItem keeps the last record.
     */
    fun advanceIndex() {
        currentUploadIndex++
        if (currentUploadIndex < this.locationList.size)
            currentItem = this.locationList[(currentUploadIndex)]
    }

    val disposables: CompositeDisposable = CompositeDisposable()
    val locationList: ArrayList<LocationEntity> = ArrayList()

    fun uploadNext() {

        // items whose address is still unresolved are skipped
        if (currentUploadIndex < locationList.size && currentItem.address == "Unknown.") {
            // Each skipped record costs a 350 ms pause and one more nested uploadNext call before
            // the next upload starts; an exception thrown by the sleep is swallowed.
            try {
                Thread.sleep(350)
            } catch (e: Exception) {
            }
            advanceIndex()
            uploadNext()
            return
        }

        // Reached once advanceIndex has moved past the last record. With three records the index
        // is 3 here and the message reads "completed processing of 3 locations.", a count that
        // includes skipped records.
        if (currentUploadIndex >= locationList.size) {
            disposables.dispose()
            statusMessage = if (locationList.isEmpty())
                "complete: nothing has been uploaded to server."
            else
                "completed processing of ${currentUploadIndex} locations."

            isComplete = true
            isRunning = false
            buildNotification().show(872)
            Timber.d("show notification 872")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
                stopSelf()
                Timber.d("stopForeground")
            } else {
                stopSelf()
                Timber.d("stopSelf")
            }
            currentUploadIndex = 0
            Timber.d("completed uploading items to database.")
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .cancel(872)
            Timber.d("notification canceled id 872")
            return
        }
        Timber.d("uploading %s item %s", currentUploadIndex, currentItem)
        statusMessage = ("uploading ${(currentUploadIndex + 1)} of ${locationList.size}.")
        buildNotification().show(872)
        Timber.d("show notification 872")

        // The next upload starts only from this callback, so records are sent strictly one after
        // another; the callback advances whatever the response holds.
        LocationRepository().postLocation(currentItem, true, object : LocationRepository.RepositoryCallback {
            override fun onResult(data: ResponseWrapper<EmployeePostGPSResponse>) {
                advanceIndex()
                uploadNext()
            }
        })
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent == null)
            return super.onStartCommand(intent, flags, startId)

        val action = intent.action ?: return super.onStartCommand(intent, flags, startId)

        when (action) {
            "np.net.dynamic.hrm.service.LocationSyncService.start_srv" -> {
                Timber.d("service action start")

                val locationRepository = LocationRepository()
                // The login model is stored as JSON; when it parses to null or has no id, the
                // query runs with employee id 0.
                val loginResponse: LoginResponse? = Gson().fromJson(
                        AppPreferences().getString("LF.login.model"), LoginResponse::class.java)

                // The row query runs on the computation scheduler and its result arrives on the
                // main thread. LocationLoadConsumer receives the rows and ErrorLogConsumer
                // receives any error.
                disposables.add(
                        locationRepository
                                .locationDao
                                .getAllUnSyncedAsync(loginResponse?.employeeId ?: 0)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LocationLoadConsumer(this), ErrorLogConsumer))

            }
            "np.net.dynamic.hrm.service.LocationSyncService.stop_srv" -> {
                Timber.d("service action stop.")
            }
            else -> Timber.d("no action specified.")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        val notificationBuilder = buildNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("starting with startForeground()")
            // On Android 8 and later the notification is attached through startForeground to
            // satisfy startForegroundService; older versions just show it under the same id 872.
            startForeground(872, notificationBuilder.build())
        } else {
            Timber.d("starting with normal procedure.")
            notificationBuilder
                    .configure()
                    .show(872) // this 872 is notificationId
        }
        Timber.d("onCreate() called.")
    }

    /**
     * One builder is shared by every buildNotification call, so each status update rewrites the
     * fields of the same object.
     */
    val builder: NotificationHelper2.Builder by lazy {
        NotificationHelper2.Builder(applicationContext)
    }

    fun buildNotification(): NotificationHelper2.Builder {

        val broadCastIntent = Intent(this, NotificationBroadcastListener::class.java)
                .apply {
                    putExtra("NBL.id.to.ccl", 872)
                }
        return builder.apply {
            channelName = "Location-Sync";
            // True while uploads run and false for the completion notification.
            alertOnlyOnce = !isComplete
            title = "Syncing Location(s)"
            text = statusMessage
            playSound = true
            channelId = "noti-ls-per"
            contentIntent = PendingIntent.getBroadcast(context, 0, broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }.configure()
    }

}
