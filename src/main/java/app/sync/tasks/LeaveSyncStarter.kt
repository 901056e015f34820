package app.sync.tasks

import app.repository.LeaveRequestRepository.LeaveRequestDaoProvider
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.service.LeaveSyncService

class LeaveSyncStarter(private val service: LeaveSyncService) : (z.b.a.a<*>) -> Unit {

    override fun invoke(p1: z.b.a.a<*>) {
        b0.a.a.c.a("starting leave synchronization ... ")

        val leaveRequestDao : LeaveRequestDao by q.u.a.b.a(LeaveRequestDaoProvider.INSTANCE)

        val preferences = AppPreferences()
        val response : LoginResponse? = r.d.d.j().a(preferences.getString("LF.login.model"), LoginResponse::class.java)

        // updating the field inside service class
        service.listOfUnSyncedLeaves = if(response != null){
            leaveRequestDao.getAllUnsynced(response.employeeId)
        } else {
            // With no stored login model, no leaves are loaded, so the check below ends the
            // service at once.
            emptyList()
        }

        // An empty list reports completion with -1, shows the notification and stops the service.
        // No upload is started.
        if(LeaveSyncService.getUnsyncedLeaves(service).isEmpty()){
            service.showSyncNotification(0, 0, true)
            service.broadcastSyncComplete(-1)
            service.stopSyncService()
        } else {
            b0.a.a.c.a("total number of leave to be synced : ${LeaveSyncService.getUnsyncedLeaves(service).size}")
            LeaveSyncService.sendRemainingLeaveToServer2(service)
        }
    }
}
