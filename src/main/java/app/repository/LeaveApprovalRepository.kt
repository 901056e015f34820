/*
 * Talks to the leave-approval endpoints. It fetches pages of requests awaiting approval into a
 * shared result object published through LiveData, and it sends approval updates one at a time.
 * Fetch callbacks write into approvalResult and post it to approvalLiveData. The approval chain
 * keeps its position and failure count in fields that persist across asynchronous callbacks. Each
 * approval callback calls approveLeaveRequests again, so the chain walks the list until it resets
 * and posts a summary to messageLiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.data.remote.params.leave.LeaveRequestForApprovalParam
import np.net.dynamic.hrm.data.remote.params.leave.PutLeaveApprovalParam
import np.net.dynamic.hrm.data.remote.response.leave.LeaveRequestApprovalResponseWrapper
import np.net.dynamic.hrm.data.remote.response.leave.PutLeaveApprovalResponse
import np.net.dynamic.hrm.network.ApiEndpoints
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveApprovalRepository {
    private val apiEndpoints: ApiEndpoints = ApiClient.api

    /**
     * A single shared instance that the fetch callbacks mutate and repost, so observers receive
     * the same object each time.
     */
    val approvalResult: LeaveRequestApprovalResponseWrapper = LeaveRequestApprovalResponseWrapper()

    val approvalLiveData: MutableLiveData<LeaveRequestApprovalResponseWrapper> =
        MutableLiveData<LeaveRequestApprovalResponseWrapper>()

    fun fetchLeaveRequestsFor(statusFilter: String, typeFilter: String, pageNumber: Int) {
        apiEndpoints.getLeaveRequestListFor(
            LeaveRequestForApprovalParam.getFor(statusFilter, typeFilter, pageNumber)
        ).enqueue(LeaveApprovalFetchCallback(this))
    }

    /**
     * Index of the next param to send and count of failed sends in the running chain. Both return
     * to zero when the chain ends.
     */
    private var currentIndex = 0
    private var failureCount = 0
    var lastMessage = ""
    val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()

    // Sends the approvals one after another and posts a summary once all were sent.
    fun approveLeaveRequests(params: ArrayList<PutLeaveApprovalParam>) {

        if (currentIndex >= params.size) {
            currentIndex = 0

            messageLiveData.postValue("")

            // For example, three params with one failed send post "Could not approve 1
            // requests..."; when none fail, the body message of the last response is posted
            // instead.
            if (params.size == 0)
                messageLiveData.postValue("There are no pending request.")
            else {
                if (failureCount == 0) {
                    messageLiveData.postValue(lastMessage)
                } else {
                    messageLiveData.postValue("Could not approve $failureCount requests. Please try again later.")
                }
            }

            failureCount = 0
            return
        }

        apiEndpoints.putPutApprovedLeave(params[currentIndex])
            .enqueue(object : Callback<PutLeaveApprovalResponse> {
                override fun onFailure(call: Call<PutLeaveApprovalResponse>, t: Throwable) {
                    failureCount++
                    currentIndex++
                    approveLeaveRequests(params)
                }

                override fun onResponse(
                    call: Call<PutLeaveApprovalResponse>,
                    response: Response<PutLeaveApprovalResponse>
                ) {
                    if (!response.isSuccessful) failureCount++
                    currentIndex++
                    val body = response.body()

                    lastMessage = body?.responseMSG ?: ""

                    approveLeaveRequests(params)
                }

            })
    }
}
