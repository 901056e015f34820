/*
 * Uploads locally stored attendance records to the server one at a time, as a started service that
 * refuses binding. A START intent hands the work to AttendanceSyncStarter on a background thread.
 * sendRemainingAttendanceToServer then sends the entry at syncIndex. On success, uploadCallback
 * marks that entry and its remarks as synced, advances syncIndex and calls back in; on the first
 * failure it stops the whole run. The run also ends when syncIndex reaches the list size or the
 * stored connectivity flag is false. listOfUnSyncedAttendance must be assigned before
 * sendRemainingAttendanceToServer runs, and lastSyncRemarksList before a successful response
 * arrives, or the lateinit reads throw.
 */
package np.net.dynamic.hrm.service

import timber.log.Timber
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.format.DateUtils2
import app.format.NotificationHelper
import app.repository.RemarksRepository
import app.repository.UpdateRemarksAction
import app.network.ConnectivityReceiver
import app.session.prefs.AppPreferences
import app.sync.tasks.AttendanceSyncStarter
import app.sync.tasks.AttendanceStatusUpdater
import app.sync.tasks.AttendanceUploadAction
import app.sync.tasks.ShowToastMessage

import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceSyncService : Service() {


    val syncTimestamp    by lazy { DateUtils2.now2() }

    /**
     * The queue for one run; it is only read by index here, so progress lives solely in syncIndex.
     */
    lateinit var listOfUnSyncedAttendance : List<Attendance>

    lateinit var currentUploadObject     : Attendance

    lateinit var lastSyncRemarksList : List<Remarks>

    /**
     * Index of the next entry to send; it advances only on a fully successful response, so a
     * failed entry keeps its place and the run stops there.
     */
    var syncIndex                  = 0

    var requestBody : RequestBody? = null

    var filePart : MultipartBody.Part? = null

    val uploadCallback = object : Callback<CommonResponse> {
        // Every failure path ends here: it posts ShowToastMessage on the main thread, stops the
        // service, then posts a finished notification. syncIndex is not advanced and no
        // srv.attd.complete broadcast is sent on this path.
        private fun stopOnFailure(message: String?) {
            showErrorNotification(this@AttendanceSyncService, message ?: "A server error occurred.")
            stopForegroundService()
            showSyncNotification(this@AttendanceSyncService,
                0, 0, true, false, "there was a server side error please try again later.")
        }

        override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
            stopOnFailure(t.localizedMessage)
        }

        override fun onResponse(
            call: Call<CommonResponse>, response: Response<CommonResponse>) {

            val body        = response.body()
            val errorBody   = response.errorBody()

            // The branches are checked in this order so body is dereferenced only once it is known
            // to be non-null: HTTP error, then missing body, then isSuccess false; only the last
            // branch advances the sync.
            when {
                //if the response is not successful
                !response.isSuccessful -> {
                    //prepare an error from the error body
                    val errorString = errorBody?.string() ?: "A server error occurred."
                    ResponseWrapper.prepareFailure<CommonResponse>(errorString)
                    stopOnFailure(errorString)
                }
                //if body is null
                body == null -> {
                    ResponseWrapper.prepareFailure<CommonResponse>("Data is null.")
                    stopOnFailure("Data is null.")
                }
                //if the response is unsuccessful [internal server error?]
                !body.isSuccess -> {
                    ResponseWrapper.prepareFailure<CommonResponse>(body.responseMSG)
                    stopOnFailure(body.responseMSG)
                }
                else -> {
                    //make the attendance as synced
                    currentUploadObject.syncedWithServer = true
                    // The flag is set on the object first so the background update writes the
                    // synced state; that update is not awaited before moving on.
                    this@AttendanceSyncService.doAsync(task = AttendanceStatusUpdater(currentUploadObject))

                    //update the remarks status to synced...
                    //they are marked as synced once the attendance
                    //goes as synced with the server..
                    lastSyncRemarksList.forEach {
                        it.syncedWithServer = true
                        // Each remark gets its own repository and background task, so these writes
                        // have no ordering among them.
                        val remarksRepository = RemarksRepository()
                        remarksRepository.doAsync(task = UpdateRemarksAction(remarksRepository, it))
                    }

                    //here we finally got a response
                    ResponseWrapper.prepareSuccess(body)
                    Timber.d("attendance sync complete $syncIndex of ${listOfUnSyncedAttendance.size} : object: $currentUploadObject")
                    // Example: with 3 entries, a success at index 2 sets it to 3, and the next
                    // call sees 3 >= 3 and finishes the run.
                    syncIndex += 1 //we send back only if we get a complete response
                    sendRemainingAttendanceToServer(this@AttendanceSyncService)
                }

            }

        }
    }

    val connectionReceiver = object : ConnectivityReceiver() {
        override fun onConnectivityChanged(isConnected: Boolean) {
            // The latest connectivity state is kept in preferences, which
            // sendRemainingAttendanceToServer reads before each upload, so a lost connection is
            // noticed between entries rather than during the one in flight.
            AppPreferences().putBoolean("KICTN.key_is_connected_", isConnected)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("service started to sync attendance data with server.")
       ConnectivityReceiver.register(this, connectionReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectionReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

       // The intent can be null when the system restarts the service, hence the safe calls; a
       // missing or unknown action does nothing.
       intent?.action?.let { action ->
           when(action) {
               "START" -> {
                   doAsync(task = AttendanceSyncStarter(this))
                   Timber.i("called -> startForegroundService() : starting service.")
               }
               "STOP" -> {
                   stopForegroundService()
               }
           }
       }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not Yet Implemented")
    }

    /**
     * Sends the run's outcome as a local in-process broadcast: 0 when every entry was sent, -2
     * when stopped for lack of connectivity.
     */
    fun broadcastSyncComplete(code: Int) {
        val intent = Intent("srv.attd.complete")
               intent.putExtra("srv.attd.complete_data", code)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun stopForegroundService() {
        // true removes the foreground notification; stopSelf then ends the service, whose
        // onDestroy unregisters connectionReceiver.
        stopForeground(true)
        stopSelf()
        Timber.i("called -> stopForegroundService() : stopping service.")
    }

    companion object {

        fun getUnsyncedAttendance(service: AttendanceSyncService) : List<Attendance> {
            return service.listOfUnSyncedAttendance
        }

        fun showSyncNotification(
            service: AttendanceSyncService,
            ledOnMs: Int,
            ledOffMs: Int,
            finished: Boolean,
            isError: Boolean,
            message: String = "Attendance sync complete.") {
                val helper = NotificationHelper()
                    helper.kClass = DashboardActivity::class

                // Unless finished, the caller's message is replaced by one-based progress, e.g.
                // syncIndex 2 of 5 entries gives "uploading 3 of 5"; the list is read only in that
                // case.
                val message = if (finished) message
                    else "uploading ${service.syncIndex + 1} of ${service.listOfUnSyncedAttendance.size}"

                val channel = arrayOf("Sync", "CHANNEL")
                helper.dataMap["title"] = "Syncing Attendance"
                helper.dataMap["body"] = message
                helper.dataMap["channel_name"] = channel[0]
                helper.dataMap["channel_id"] = channel[1]
                if (!finished) {
                    helper.ledEnabled = true
                    helper.ledBlink = false
                }
                helper.ledColor = ledOffMs
                helper.ledOnMs = ledOnMs
                helper.showNotification()
            }

        fun showErrorNotification(service: AttendanceSyncService, message: String) {
           service.runOnUiThread(ShowToastMessage(message))
        }

        fun sendRemainingAttendanceToServer(service: AttendanceSyncService) {

            Timber.d("first line of sendRemainingAttendanceToServer() ")

            //first if there are no more pending attendance we are complete
            if(service.syncIndex >= service.listOfUnSyncedAttendance.size) {
               // This branch is reached both for an empty list (0 >= 0 on the first call) and
               // after the last success.
               service.broadcastSyncComplete(0)
               Timber.d("attendance sync has been complete.")
               showSyncNotification(service, service.syncIndex, service.listOfUnSyncedAttendance.size, true, false)
               service.stopForegroundService()
                return
            }

            //we also check for any connections
            val connected = AppPreferences().getBoolean("KICTN.key_is_connected_")

            // The value is whatever connectionReceiver last stored under this key.
            if(!connected) {
                Timber.d("no internet; stopping service.")
                showSyncNotification(service, 0, 0,
                true, false, "Could not sync attendance there is no internet.")
                service.broadcastSyncComplete(-2)
                service.stopForegroundService()
                return
            }

            //there must be more attendance
            //send to server one by one until end of this list
            Timber.d("there are still left ${service.syncIndex} of ${service.listOfUnSyncedAttendance.size} ")

            showSyncNotification(service, service.syncIndex, service.listOfUnSyncedAttendance.size, false, false)

            val firstEntry = service.listOfUnSyncedAttendance[service.syncIndex]
            service.currentUploadObject = firstEntry
            // This method returns at once; the next step comes from uploadCallback's success
            // branch, which calls this method again.
            service.doAsync(task = AttendanceUploadAction(service, firstEntry))
        }

    }
}
