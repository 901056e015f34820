/*
 * Starts a leave sync run on a background thread. It loads the signed-in employee's unsynced leave
 * requests into the service, then either ends the run or starts the service's upload step. When
 * there is nothing to send, it shows the finished notification, broadcasts -1 and stops the
 * foreground service.
 */
package app.sync.tasks

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import app.repository.LeaveRequestDaoProvider
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.service.LeaveSyncService

class LeaveSyncStarter(private val service: LeaveSyncService) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<*>) {
        Timber.d("starting leave synchronization ... ")

        // The DAO is created lazily through LeaveRequestDaoProvider, so it is only obtained when a
        // login model exists and the query below runs.
        val leaveRequestDao : LeaveRequestDao by lazy(LeaveRequestDaoProvider)

        val preferences = AppPreferences()
        val response : LoginResponse? = Gson().fromJson(preferences.getString("LF.login.model"), LoginResponse::class.java)

        // updating the field inside service class
        service.listOfUnSyncedLeaves = if(response != null){
            leaveRequestDao.getAllUnsynced(response.employeeId)
        } else {
            // Without a stored login model no query runs, and the run ends through the empty
            // branch below.
            emptyList()
        }

        if(LeaveSyncService.getUnsyncedLeaves(service).isEmpty()){
            LeaveSyncService.showSyncNotification(service, 0, 0, true, false)
            service.broadcastSyncComplete(-1)
            service.stopForegroundService()
        } else {
            Timber.d("total number of leave to be synced : ${LeaveSyncService.getUnsyncedLeaves(service).size}")
            LeaveSyncService.sendRemainingLeaveToServer(service)
        }
    }
}
