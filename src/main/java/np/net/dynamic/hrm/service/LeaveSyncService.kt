/*
 * Uploads locally stored leave requests to the server one at a time, as a started service that
 * refuses binding. A START intent sets isSyncing and hands the work to LeaveSyncStarter on a
 * background thread. sendRemainingLeaveToServer then sends the entry at syncIndex. uploadCallback
 * either marks the entry synced through the repository and advances syncIndex before calling back
 * in, or stops the run on the first failure. uploadLeaveRequest fills requestBody and filePart for
 * one entry. listOfUnSyncedLeaves must be assigned before sendRemainingLeaveToServer runs.
 */
package np.net.dynamic.hrm.service

import timber.log.Timber
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.format.DateUtils2
import app.format.NotificationHelper
import app.format.NotificationHelper2
import app.repository.LeaveRequestRepository
import app.repository.UpdateLeaveSyncAction
import app.network.ConnectivityReceiver
import app.session.prefs.AppPreferences
import app.sync.tasks.LeaveSyncStarter
import app.sync.tasks.LeaveUploadAction
import app.sync.tasks.ShowToastMessage

import com.google.gson.Gson

import java.io.File

import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveRequestParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveSyncService : Service() {
    val syncTimestamp    by lazy { DateUtils2.now2() }

    lateinit var listOfUnSyncedLeaves : List<LeaveRequest>

    lateinit var currentUploadObject            : LeaveRequest
    /**
     * Index of the next leave to send; it advances only on a fully successful response, so a
     * failed entry keeps its place and the run stops there.
     */
    var syncIndex                                  = 0
    /**
     * These upload parts are written by uploadLeaveRequest: filePart is the optional document part
     * and requestBody the JSON body.
     */
    var filePart        : MultipartBody.Part? = null
    var requestBody     : RequestBody? = null

    val notificationHelper2 by lazy {
        NotificationHelper2.Builder(applicationContext)
    }

    val uploadCallback = object : Callback<CommonResponse> {
        // Every failure path ends here: it posts ShowToastMessage on the main thread, stops the
        // service (which also clears isSyncing), then posts a finished notification. No completion
        // broadcast is sent and syncIndex stays put.
        private fun stopOnFailure(message: String?) {
            showErrorNotification(this@LeaveSyncService, message ?: "A server error occurred.")
            stopForegroundService()
            showSyncNotification(this@LeaveSyncService,
                0, 0, true, false, "there was a server side error please try again later.")
        }

        override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
            Timber.d("there was an error :: ${t.localizedMessage}")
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
                    //mark the leave request as synced
                    val leaveRequestRepository = LeaveRequestRepository()
                    // Unlike the attendance path, the object itself is not flagged here; the
                    // repository action receives true and runs in the background without being
                    // awaited.
                    leaveRequestRepository.doAsync(task = UpdateLeaveSyncAction(leaveRequestRepository, currentUploadObject, true))

                    ResponseWrapper.prepareSuccess(body)
                    Timber.d("leave sync complete $syncIndex of ${listOfUnSyncedLeaves.size} : object: $currentUploadObject")
                    syncIndex += 1 //we send back only if we get a complete response
                    sendRemainingLeaveToServer(this@LeaveSyncService)
                }

            }

        }
    }

    val connectionReceiver = object : ConnectivityReceiver() {
        override fun onConnectivityChanged(isConnected: Boolean) {
            // The latest connectivity state is stored for sendRemainingLeaveToServer, which checks
            // it before each upload, not during one in flight.
            AppPreferences().putBoolean("KICTN.key_is_connected_", isConnected)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("service started to sync leave data with server.")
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
                    // Set before the starter runs; cleared only in stopForegroundService, which
                    // the completion, no-connection and failure paths all call.
                    isSyncing = true
                    doAsync(task = LeaveSyncStarter(this))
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

    fun broadcastSyncComplete(code: Int) {
        // This uses the same action and extra key as the attendance service, so these alone do not
        // tell a receiver which service sent it; 0 means all sent, -2 means no connectivity.
        val intent = Intent("srv.attd.complete")
               intent.putExtra("srv.attd.complete_data", code)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun stopForegroundService() {
        stopForeground(true)
        stopSelf()
        isSyncing = false
        Timber.i("called -> stopForegroundService() : stopping service.")
    }

    companion object {

        /**
         * The flag lives in the companion, so it can be read without a service instance and is
         * shared across the process.
         */
        var isSyncing = false

        fun getUnsyncedLeaves(service: LeaveSyncService) : List<LeaveRequest> {
            return service.listOfUnSyncedLeaves
        }

        fun showSyncNotification(
            service: LeaveSyncService,
            ledOnMs: Int,
            ledOffMs: Int,
            finished: Boolean,
            isError: Boolean,
            message: String = "Leave sync complete.") {
                val helper = NotificationHelper()
                    helper.kClass = DashboardActivity::class

                // Unless finished, the caller's message is replaced by one-based progress, e.g.
                // syncIndex 0 of 4 leaves gives "uploading 1 of 4".
                val notificationMessage = if (finished) message
                    else "uploading ${service.syncIndex + 1} of ${service.listOfUnSyncedLeaves.size}"

                val channel = arrayOf("Sync", "CHANNEL")
                helper.dataMap["title"] = "Syncing Leave(s)"
                helper.dataMap["body"] = notificationMessage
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

        fun showErrorNotification(service: LeaveSyncService, message: String) {
           service.runOnUiThread(ShowToastMessage(message))
        }

        fun sendRemainingLeaveToServer(service: LeaveSyncService) {

            Timber.d("first line of sendRemainingLeaveToServer() ")

            //first if there are no more pending leaves we are complete
            if(service.syncIndex >= service.listOfUnSyncedLeaves.size) {
                // This branch is reached both for an empty list on the first call and after the
                // last success.
                service.broadcastSyncComplete(0)
                Timber.d("leave sync has been complete.")
                showSyncNotification(service, service.syncIndex, service.listOfUnSyncedLeaves.size, true, false)
                service.stopForegroundService()
                return
            }

            //we also check for any connections
            val connected = AppPreferences().getBoolean("KICTN.key_is_connected_")

            // The value is whatever connectionReceiver last stored under this key.
            if(!connected) {
                Timber.d("no internet; stopping service.")
                showSyncNotification(service, 0, 0,
                true, false, "Could not sync leave there is no internet.")
                service.broadcastSyncComplete(-2)
                service.stopForegroundService()
                return
            }

            //there must be more leaves
            //send to server one by one until end of this list
            Timber.d("there are still left ${service.syncIndex} of ${service.listOfUnSyncedLeaves.size} ")

            showSyncNotification(service, service.syncIndex, service.listOfUnSyncedLeaves.size, false, false)

            //upload the current leave request in the list
            val firstEntry = service.listOfUnSyncedLeaves[service.syncIndex]
            // This is the next entry, not necessarily the first; it must be stored before the
            // upload so the callback marks the right record.
            service.currentUploadObject = firstEntry

            Timber.d("$firstEntry")
            // This method returns at once; the chain resumes only through uploadCallback's success
            // branch.
            service.doAsync(task = LeaveUploadAction(service, firstEntry))
        }

        fun uploadLeaveRequest(service: LeaveSyncService, leaveRequest : LeaveRequest) {
            val leaveParam = LeaveRequestParam.from(leaveRequest)
            // Each call replaces requestBody with the Gson JSON of the LeaveRequestParam built
            // from this request.
            service.requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(leaveParam))

            //the document part is only built when syncTimestamp is 0
            if(leaveRequest.syncTimestamp == 0L) {
                // Example: a documentPath of /docs/sick.pdf gives a form part named file01 with
                // file name sick.pdf, whose content is that file sent as multipart/form-data; a
                // blank file name sets filePart to null.
                val documentFile = File(leaveRequest.documentPath)
                service.filePart =
                    if(!documentFile.name.isBlank())
                        MultipartBody.Part.createFormData("file01",
                            documentFile.name,
                            RequestBody.create(MediaType.parse("multipart/form-data"), documentFile)
                        )
                    else null
            }
        }
    }
}
