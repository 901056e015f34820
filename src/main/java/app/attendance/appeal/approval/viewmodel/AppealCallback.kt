/*
 * Receives the result of the attendance appeal request and posts it, wrapped in a ResponseWrapper,
 * to the view model's appealResult LiveData, where AppealResultObserver shows it to the user.
 */
package app.attendance.appeal.approval.viewmodel

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppealCallback(private val viewModel: AttendanceAppealViewModel) : Callback<AttendanceAppealResponse> {
    override fun onFailure(call: Call<AttendanceAppealResponse>, t: Throwable) {
        // Network or conversion errors become a failure wrapper that carries the throwable's
        // localized message.
        val wrapper = ResponseWrapper.prepareFailure<AttendanceAppealResponse>(t.localizedMessage)
        // postValue delivers the value on the main thread, whichever thread calls it.
        viewModel.appealResult.postValue(wrapper)
    }

    override fun onResponse(
        call: Call<AttendanceAppealResponse>,
        response: Response<AttendanceAppealResponse>
    ) {
        val body = response.body()
        val message = response.message()
        // Only successful HTTP statuses count as success; error statuses, where Retrofit returns
        // a null body, become a failure.
        val wrapper = ResponseWrapper(response.isSuccessful, message, body)
        viewModel.appealResult.postValue(wrapper)
    }

}
