/*
 * On an Anko background task, sets the request's syncedWithServer flag and then writes the request
 * through the DAO's update. The caller's object is changed too.
 */
package app.repository

import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import org.jetbrains.anko.AnkoAsyncContext

class UpdateLeaveSyncAction(
    private val repository: LeaveRequestRepository,
    private val request: LeaveRequest,
    private val synced: Boolean
) : (AnkoAsyncContext<LeaveRequestRepository>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<LeaveRequestRepository>) {
        request.syncedWithServer = synced
        repository.leaveRequestDao.update(request)
    }
}
