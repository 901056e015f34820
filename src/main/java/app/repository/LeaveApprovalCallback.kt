/*
 * Handles the response to the approval-types request and then, whatever happened, starts the
 * leave-request fetch with the same status filter, type filter and page number. Only a successful,
 * non-empty body is stored into the repository's approvalResult before that fetch. Failures, empty
 * lists and null bodies leave the previously stored types in place.
 */
package app.repository

import np.net.dynamic.hrm.data.remote.response.leave.LeaveApprovalTypeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveApprovalCallback(
    private val repository: LeaveApprovalRepository,
    private val statusFilter: String,
    private val typeFilter: String,
    private val pageNumber: Int
) : Callback<List<LeaveApprovalTypeResponse>> {
    override fun onFailure(call: Call<List<LeaveApprovalTypeResponse>>, t: Throwable) {
        repository.fetchLeaveRequestsFor(statusFilter, typeFilter, pageNumber)
    }

    override fun onResponse(call: Call<List<LeaveApprovalTypeResponse>>, response: Response<List<LeaveApprovalTypeResponse>>) {
        // The list label lets this@list name the body inside repository.apply, where this is the
        // repository.
        response.body()?.run list@{
            if (response.isSuccessful && this@list.isNotEmpty()) {
                repository.apply {
                    approvalResult.approvalTypes = this@list
                    fetchLeaveRequestsFor(statusFilter, typeFilter, pageNumber)
                }
            } else {
                repository.apply {
                    fetchLeaveRequestsFor(statusFilter, typeFilter, pageNumber)
                }
            }
        } ?: run {
            repository.apply {
                fetchLeaveRequestsFor(statusFilter, typeFilter, pageNumber)
            }
        }
    }
}
