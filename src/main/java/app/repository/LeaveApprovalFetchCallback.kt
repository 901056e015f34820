/*
 * Receives the page of leave requests for approval and posts the repository's shared
 * approvalResult to approvalLiveData in every branch, so observers get a value even on failure.
 * Only a successful, non-empty list replaces approvalResult.requestList. Otherwise the previously
 * stored list, if any, is posted again.
 */
package app.repository

import np.net.dynamic.hrm.data.remote.response.leave.LeaveRequestForApprovalResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveApprovalFetchCallback(private val repository: LeaveApprovalRepository) :
    Callback<List<LeaveRequestForApprovalResponse>> {

    override fun onFailure(call: Call<List<LeaveRequestForApprovalResponse>>, t: Throwable) {
        repository.apply {
            approvalLiveData.postValue(approvalResult)
        }
    }

    override fun onResponse(
        call: Call<List<LeaveRequestForApprovalResponse>>,
        response: Response<List<LeaveRequestForApprovalResponse>>
    ) {
        response.body()?.run {
            if (response.isSuccessful && isNotEmpty()) {
                repository.apply {
                    // Inside apply, this is the repository, so this@run is needed to name the body
                    // list.
                    approvalResult.requestList = this@run
                    approvalLiveData.postValue(approvalResult)
                }
            } else {
                repository.apply {
                    approvalLiveData.postValue(approvalResult)
                }
            }
        } ?: run {
            repository.apply {
                approvalLiveData.postValue(approvalResult)
            }
        }
    }
}
