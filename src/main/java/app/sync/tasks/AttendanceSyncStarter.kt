/*
 * Starts an attendance sync run on a background thread. It loads the signed-in employee's unsynced
 * attendance into the service, then either ends the run at once or hands off to the service's
 * upload step. When there is nothing to send, it shows the finished notification, broadcasts -1
 * and stops the foreground service.
 */
package app.sync.tasks

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.service.AttendanceSyncService

class AttendanceSyncStarter(private val service: AttendanceSyncService) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<*>) {
        val preferences = AppPreferences()
        val response : LoginResponse? = Gson().fromJson(preferences.getString("LF.login.model"), LoginResponse::class.java)
        // With no stored login model the id stays 0, so the unsynced query runs for employee 0.
        var employeeId: Long = 0
        if(response != null){
            employeeId = response.employeeId.toLong()
        }
        service.listOfUnSyncedAttendance = AppDatabase.getDatabase().attendance().getAllUnSynced(employeeId)

        if(AttendanceSyncService.getUnsyncedAttendance(service).isEmpty()){
            AttendanceSyncService.showSyncNotification(service, 0, 0, true, false)
            service.broadcastSyncComplete(-1)
            service.stopForegroundService()
        } else {
            Timber.d("total number of attendance to be synced : ${AttendanceSyncService.getUnsyncedAttendance(service).size}")
            AttendanceSyncService.sendRemainingAttendanceToServer(service)
        }
    }
}
