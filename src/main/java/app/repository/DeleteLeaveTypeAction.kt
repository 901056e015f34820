/*
 * Runs as an Anko doAsync body and calls the leave request DAO's deleteByLeaveTypeId with the
 * entity's leave id converted to Long. The receiver goes unused.
 */
package app.repository

import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import org.jetbrains.anko.AnkoAsyncContext

class DeleteLeaveTypeAction(
    private val repository: LeaveRequestRepository,
    private val entity: LeaveTypeEntity
) : (AnkoAsyncContext<LeaveRequestRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<LeaveRequestRepository>) {
        repository.leaveRequestDao.deleteByLeaveTypeId(entity.leaveId.toLong())
    }
}
