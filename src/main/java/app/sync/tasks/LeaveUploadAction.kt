/*
 * Uploads one leave request on a background thread. After the service's uploadLeaveRequest step,
 * the request takes the service's syncTimestamp and the call is sent with the service's
 * requestBody, filePart and uploadCallback.
 */
package app.sync.tasks

import org.jetbrains.anko.AnkoAsyncContext
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.service.LeaveSyncService
import app.network.retrofit.ApiClient

class LeaveUploadAction(private val service : LeaveSyncService, private val request: LeaveRequest) : (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<*>) {
        LeaveSyncService.uploadLeaveRequest(service, request)
        request.syncTimestamp = service.syncTimestamp
        ApiClient.api.putLeaveRequest(service.requestBody!!, service.filePart).enqueue(service.uploadCallback)
    }
}
