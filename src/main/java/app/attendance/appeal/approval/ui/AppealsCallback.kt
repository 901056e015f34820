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
        // Every HTTP response, error codes included, is posted as a success. Retrofit's body() is
        // null for error codes, which AppealsObserver shows as no appeals.
        viewModel.appeals.postValue(
            ResponseWrapper.prepareSuccess(
                response.body() ?: emptyList(),
                response.message()
            )
        )
    }

    override fun onFailure(call: Call<List<AttendanceAppealApprovalResponse>>, t: Throwable) {
        // Reached only when no response was obtained, such as a network or conversion error.
        viewModel.appeals.postValue(
            ResponseWrapper.prepareFailure(
                t.localizedMessage
            )
        )
    }
}
