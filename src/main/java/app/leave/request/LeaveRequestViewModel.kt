/*
 * Builds a leave request and sends it as a multipart upload, then reports the outcome through
 * leaveResult. submitLeaveRequest packs the parameters as JSON plus an optional file and enqueues
 * the call. On a confirmed success it marks the local row whose uuid was in leaveUuid when the
 * call was made. Callers set leaveUuid before calling submitLeaveRequest; SendLeaveCoroutine does
 * this and also raises a preference flag, which both callbacks lower again.
 */
package app.leave.request

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.leavebalance.ui.LeaveBalanceViewModel
import app.repository.LeaveRequestRepository
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveRequestParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class LeaveRequestViewModel : BaseViewModel() {
    lateinit var jsonData: RequestBody
    var filePart: MultipartBody.Part? = null
    var leaveUuid: String = ""

    /**
     * Filled with postValue, which can be called from any thread. Observers get either a failure
     * message or the server's CommonResponse.
     */
    val leaveResult: MutableLiveData<ResponseWrapper<CommonResponse>> = MutableLiveData()
    val repository = LeaveBalanceViewModel()

    /**
     * Turns each element into its toString(). A null list gives an empty list, and a null element
     * becomes the text "null".
     */
    fun toStringList(list: List<*>?): List<String> {
        val strings = mutableListOf<String>()
        list?.forEach {
            strings.add(it.toString())
        }
        return strings
    }

    fun submitLeaveRequest(leaveRequestParam: LeaveRequestParam, filePath: String) {
        jsonData = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(leaveRequestParam))
        val file = File(filePath)
        // An empty path such as "" gives a File with a blank name, so no file part is sent.
        // Otherwise the file goes under the form field file01.
        filePart = when {
            file.name.isBlank() -> null
            else -> MultipartBody
                    .Part
                    .createFormData("file01",
                            file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file))
        }
        // Copied at submission, so a later submission that changes leaveUuid does not change which
        // row is marked.
        val submittedUuid = leaveUuid
        getApiEndpoints().putLeaveRequest(jsonData, filePart).enqueue(object : Callback<CommonResponse> {
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                // Clears the flag that was set before the submission, on failure and on response
                // alike, so it stays true only while the call is in flight.
                AppPreferences().putBoolean("RLF.ksduip.va\$\$", false)
                leaveResult.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
            }

            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                AppPreferences().putBoolean("RLF.ksduip.va\$\$", false)
                val responseModel = response.body()
                // Three failure cases are checked first: a non-2xx status (server error text or a
                // fallback message), a missing body, and a body reporting isSuccess false, which
                // posts its responseMSG.
                if (!response.isSuccessful) {
                    leaveResult.postValue(ResponseWrapper.prepareFailure(response.errorBody()?.string()
                            ?: "A server error occurred."))
                } else {
                    if (responseModel == null) {
                        leaveResult.postValue(ResponseWrapper.prepareFailure("Data is null."))
                        return
                    }
                    if (!responseModel.isSuccess) {
                        leaveResult.postValue(ResponseWrapper.prepareFailure(responseModel.responseMSG))
                        return
                    }
                    val leaveRequestRepository = LeaveRequestRepository()
                    // The row update runs in the background, and the success is posted without
                    // waiting for it to finish.
                    leaveRequestRepository.doAsync {
                        leaveRequestRepository.leaveRequestDao.updateStatusToTrue(submittedUuid)
                    }
                    leaveResult.postValue(ResponseWrapper.prepareSuccess(responseModel))
                }
            }
        })
    }
}
