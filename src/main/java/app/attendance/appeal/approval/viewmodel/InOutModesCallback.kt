package app.attendance.appeal.approval.viewmodel

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns the in/out mode request outcome into a ResponseWrapper; postValue allows posting from any
 * thread.
 */
internal class InOutModesCallback(private val viewModel: AttendanceAppealViewModel) : Callback<List<InOutModeResponse>> {
    override fun onFailure(call: Call<List<InOutModeResponse>?>, t: Throwable) {
        // Network or conversion errors become a failure that carries the exception message.
        val wrapper = ResponseWrapper.prepareFailure<List<InOutModeResponse>>(t.localizedMessage)
        viewModel.inOutModesResult.postValue(wrapper)
    }

    override fun onResponse(
        call: Call<List<InOutModeResponse>?>,
        response: Response<List<InOutModeResponse>?>
    ) {
        val body = response.body()
        val message = response.message()
        // Only 2xx responses count as success; error statuses, where Retrofit returns a null body,
        // become a failure that carries the status message.
        val wrapper = ResponseWrapper(response.isSuccessful, message, body)
        viewModel.inOutModesResult.postValue(wrapper)
    }
}
