/*
 * Loads every leave request from the DAO on an Anko background task, logs it, and posts that list
 * unchanged to the LiveData. The receiver is unused.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import org.jetbrains.anko.AnkoAsyncContext
import app.log.AppLog

class LoadLeaveRequestsAction(
    private val repository: LeaveRequestRepository,
    private val liveData: MutableLiveData<List<LeaveRequest>>
) : (AnkoAsyncContext<LeaveRequestRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<LeaveRequestRepository>) {
        repository.leaveRequestDao.getAll().also {
            AppLog.v("all data : %s", it)

            liveData.postValue(it)
        }
    }
}
