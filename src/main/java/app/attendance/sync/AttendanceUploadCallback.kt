/*
 * Handles the server's reply to one attendance upload. It checks the HTTP status, then the body,
 * then the body's own success flag. At the first check that fails, it posts a failure wrapper to
 * the view model's responseLiveData and stops. Only when all three checks pass does it mark the
 * attendance and every given remark as synced, write them to the local database on background
 * threads, and post the body as a success.
 */
package app.attendance.sync

import app.repository.RemarksRepository
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import org.jetbrains.anko.doAsync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceUploadCallback(
    private val viewModel: AttendanceViewModel,
    private val attendance: Attendance,
    private val remarks: List<Remarks>
) : Callback<CommonResponse> {
    override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
        val body = response.body()
        // An HTTP error posts the server's error body text, or a fixed message when there is no
        // error body.
        if (!response.isSuccessful) {
            viewModel.responseLiveData.postValue(
                ResponseWrapper.prepareFailure(
                    response.errorBody()?.string() ?: "A server error occurred."
                )
            )
            return
        }

        if (body == null) {
            viewModel.responseLiveData.postValue(ResponseWrapper.prepareFailure("Data is null."))
            return
        }

        if (!body.isSuccess) {
            viewModel.responseLiveData.postValue(ResponseWrapper.prepareFailure(body.responseMSG))
            return
        }
        // The flag is set before the background update so the written row carries it. The success
        // is posted right away, without waiting for these database writes to finish.
        attendance.syncedWithServer = true
        viewModel.doAsync {
            AppDatabase.database.attendance().update(attendance)
        }
        for (rem in remarks) {
            rem.syncedWithServer = true
            val repository = RemarksRepository()
            repository.doAsync {
                repository.updateRemarks(rem)
            }
        }
        viewModel.responseLiveData.postValue(ResponseWrapper.prepareSuccess(body))
    }

    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
        viewModel.responseLiveData.postValue(ResponseWrapper.prepareFailure("Error : " + t.message))
    }
}
