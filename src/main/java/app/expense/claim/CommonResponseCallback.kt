/*
 * Turns each outcome of a request whose body is a CommonResponse into a ResponseWrapper posted to
 * one LiveData. Every error hook posts a failure that carries either the HTTP response message or
 * the exception's localized message. The success hook posts a success only when the status is
 * successful and the body does not report failure. postValue hands the value to observers on the
 * main thread, so these hooks may run on any thread.
 */
package app.expense.claim

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import retrofit2.Response
import java.io.IOException

class CommonResponseCallback(
    private val liveData: MutableLiveData<ResponseWrapper<CommonResponse>>
) : ErrorHandlingAdapter.DynamicCallback<CommonResponse> {
    override fun clientError(response: Response<*>) {
        liveData.postValue(ResponseWrapper.prepareFailure(response.message()))
    }

    override fun networkError(e: IOException) {
        liveData.postValue(ResponseWrapper.prepareFailure(e.localizedMessage))
    }

    override fun serverError(response: Response<*>) {
        liveData.postValue(ResponseWrapper.prepareFailure(response.message()))
    }

    override fun success(response: Response<CommonResponse>) {
        when {
            // The success hook can still receive a non-2xx response, so the status is checked
            // first and turned into a failure.
            !response.isSuccessful -> liveData.postValue(
                ResponseWrapper.prepareFailure(
                    response.message()
                )
            )
            // A null body makes this comparison false (null is not false), so the case falls to
            // else and posts a success with a null object.
            response.body()?.isSuccess == false -> liveData.postValue(ResponseWrapper.prepareFailure(response.message()))
            else -> liveData.postValue(ResponseWrapper.prepareSuccess(response.body()))
        }
    }

    override fun unauthenticated(response: Response<*>) {
        liveData.postValue(ResponseWrapper.prepareFailure(response.message()))
    }

    override fun unexpectedError(t: Throwable) {
        liveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }
}
