/*
 * Maps each outcome of a leave list request to one ResponseWrapper posted on the given LiveData.
 * Error branches turn the status code or exception message into user-facing text and wrap it
 * through the repository's createFailure. An unexpected error instead posts a fixed message and
 * logs the exception text. A non-null body is posted as success even when the list is empty.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import retrofit2.Response
import java.io.IOException
import app.log.AppLog

class LeaveRequestResponseCallback(
    private val repository: LeaveRequestRepository,
    private val liveData: MutableLiveData<ResponseWrapper<List<LeaveResponse>>>
) : ErrorHandlingAdapter.DynamicCallback<List<LeaveResponse>> {

    override fun clientError(response: Response<*>?) {
        val msg = String.format(
            "%s error occurred please notify developers.",
            response?.code()
        )
        liveData.postValue(
            repository.createFailure(msg)
        )
    }

    override fun networkError(e: IOException?) {
        val msg = String.format("%s", e?.localizedMessage)
        liveData.postValue(
            repository.createFailure(msg)
        )
    }

    override fun serverError(response: Response<*>?) {
        val msg = String.format("%s: server side error occurred.", response?.code())
        liveData.postValue(
            repository.createFailure(msg)
        )
    }

    override fun success(response: Response<List<LeaveResponse>>?) {

        // The return inside also leaves success right after posting. As a result, the "Value is
        // null." failure is reached only when the response or its body is null.
        response?.body()?.also {
            liveData.postValue(ResponseWrapper.prepareSuccess(it))

            return
        }
        liveData.postValue(
            repository.createFailure("Value is null.")
        )
    }

    override fun unauthenticated(response: Response<*>?) {
        val msg = String.format("%s: the server requires authentication.", response?.code())
        liveData.postValue(
            repository.createFailure(msg)
        )
    }

    override fun unexpectedError(e: Throwable?) {
        liveData.postValue(
            repository.createFailure(
                "There is an unforeseen error please notify developers."
            )
        )
        AppLog.v("an unknown error : %s", e?.localizedMessage)
    }

}
