package app.sync.tasks

import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.service.LeaveSyncService
import app.network.retrofit.ApiClient

class LeaveUploadAction(private val service : LeaveSyncService, private val request: LeaveRequest) : (z.b.a.a<*>) -> Unit {
    override fun invoke(p1: z.b.a.a<*>) {
        LeaveSyncService.prepareRequestData(service, request)
        // The timestamp is set after the request data is prepared and before the upload is
        // enqueued.
        request.syncTimestamp = service.currentTimestamp.value
        ApiClient.endpoints().putLeaveRequest(service.jsonData, service.callFactory).enqueue(service.uploadCallback)
    }
}
