/*
 * Receives the Retrofit result for the appeals request and turns it into a ResponseWrapper posted
 * on the submitter's appeals LiveData, which the fragment maps and observes. Because postValue is
 * used, results reach observers on the main thread, and if several arrive before it runs, only the
 * last is delivered.
 */
package app.attendance.appeal.approval.ui

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppealsCallback(val viewModel: AppealApprovalSubmitter)
    : Callback<List<AttendanceAppealApprovalResponse>> {

    override fun onResponse(
        call: Call<List<AttendanceAppealApprovalResponse>>,
        response: Response<List<AttendanceAppealApprovalResponse>>
    ) {
        // Successful HTTP responses are posted as a success; error codes are posted as a failure
        // carrying the response message.
        if (response.isSuccessful) {
            viewModel.appeals.postValue(
                ResponseWrapper.prepareSuccess(
                    response.body() ?: emptyList(),
                    response.message()
                )
            )
        } else {
            viewModel.appeals.postValue(
                ResponseWrapper.prepareFailure(
                    response.message()
                )
            )
        }
    }

    override fun onFailure(call: Call<List<AttendanceAppealApprovalResponse>>, t: Throwable) {
        // Reached when no HTTP response was obtained, such as a network error; the throwable's
        // message, which can be null, becomes the failure text.
        viewModel.appeals.postValue(
            ResponseWrapper.prepareFailure(
                t.localizedMessage
            )
        )
    }
}
