/*
 * Inserts one leave request on an Anko background task. It then posts the value that the DAO's
 * insert returns to the LiveData and logs it as the last insert id.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import org.jetbrains.anko.AnkoAsyncContext
import app.log.AppLog

class InsertLeaveRequestAction(
    private val repository: LeaveRequestRepository,
    private val request: LeaveRequest,
    private val liveData: MutableLiveData<Long>
) : (AnkoAsyncContext<LeaveRequestRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<LeaveRequestRepository>) {
        repository.leaveRequestDao.insert(request).also {
            liveData.postValue(it)
            AppLog.v("last insert id = $it")
        }
    }
}
