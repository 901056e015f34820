package app.attendance.appeal.approval.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseApi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalResponse
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.ConfirmAttendanceAppealApprovalParam
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.ConfirmAttendanceAppealApprovalResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends approvals one at a time. Each callback advances currentIndex and calls this method again,
 * so requests go out in list order with only one in flight.
 */
class AppealApprovalSubmitter : BaseApi() {
    // Messages to show to the user
    val messages: MutableLiveData<String> = MutableLiveData()
    val appeals: MutableLiveData<ResponseWrapper<List<AttendanceAppealApprovalResponse>>> = MutableLiveData()
    /**
     * Index into reqs of the next request to send. It is set back to 0 once the whole list has
     * been handled.
     */
    private var currentIndex = 0
    /**
     * Counts network failures as well as responses that were not successful.
     */
    var failureCount = 0
        private set
    /**
     * Holds only the latest response body's message. It is empty when the body is null.
     */
    var lastResponseMessage: String = ""

    /**
     * Pass the same reqs list on every step. Changing it between callbacks shifts which request
     * currentIndex points at.
     */
    fun submitNextApproval(reqs: ArrayList<ConfirmAttendanceAppealApprovalParam>) {
        if (currentIndex == 0) failureCount = 0
        if (currentIndex >= reqs.size) {
            // When we have handled all the requests, we reset the index back to 0 and
            // post the completion message for the user
            currentIndex = 0
            messages.postValue("")
            if (reqs.size == 0) {
                // When there are no request to approve
                messages.postValue("There are no pending request.")
                return
            }
            if (failureCount == 0) {
                // When no request failed, we show the last response message
                messages.postValue(lastResponseMessage)
                return
            }
            // When there are more than zero request failed to approve, we post a failure message
            messages.postValue("""Could not approve $failureCount requests. Please try again later.""")
            return
        }
        // We now send a call to attendance approval APIs
        getApiEndpoints().putAttendanceApprovedAppeal(reqs[currentIndex])
                .enqueue(object : Callback<ConfirmAttendanceAppealApprovalResponse> {
                    override fun onFailure(call: Call<ConfirmAttendanceAppealApprovalResponse>, t: Throwable) {
                        // When failed, we increase the failure count and move to the next request
                        // recursively call this method to send the next request
                        failureCount++
                        currentIndex++
                        submitNextApproval(reqs)
                    }

                    override fun onResponse(call: Call<ConfirmAttendanceAppealApprovalResponse>, response: Response<ConfirmAttendanceAppealApprovalResponse>) {
                        // An unsuccessful response counts as a failure; either way we move to the
                        // next request, keep the response message and call this method recursively
                        if (!response.isSuccessful) failureCount++
                        currentIndex++
                        lastResponseMessage = response.body()?.responseMSG ?: ""
                        submitNextApproval(reqs)
                    }

                })
    }
}
