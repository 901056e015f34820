/*
 * Turns each outcome of an asset request into one ResponseWrapper posted to a single LiveData, so
 * an observer sees one value per outcome. Every error branch builds text from the status code and
 * message, or from the exception message, and wraps it through the repository's createFailure.
 * Only success can yield a successful wrapper, and only when the body itself says so.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import retrofit2.Response
import java.io.IOException

class AssetResponseCallback(
    private val repository: AssetRepository,
    private val liveData: MutableLiveData<ResponseWrapper<CommonResponse>>
) : ErrorHandlingAdapter.DynamicCallback<CommonResponse> {

    override fun clientError(response: Response<*>?) {
        // The null-safe calls mean a missing response formats as "code : null - msg : null"
        // instead of throwing.
        val msg = String.format("code : %s - msg : %s", response?.code(), response?.message())
        liveData.postValue(repository.createFailure(msg))
    }

    override fun networkError(e: IOException?) {
        val msg = String.format("msg : %s", e?.localizedMessage)
        liveData.postValue(repository.createFailure(msg))
    }

    override fun serverError(response: Response<*>?) {
        val msg = String.format("code : %s - msg : %s", response?.code(), response?.message())
        liveData.postValue(repository.createFailure(msg))
    }

    override fun success(response: Response<CommonResponse>?) {
        // Both branches of the if return Unit, so the elvis fires only when the response or its
        // body is null. A present body posts success only when isSuccess is set; otherwise its
        // responseMSG becomes the failure text.
        response?.body()?.run {
            if (isSuccess) {
                liveData.postValue(
                    ResponseWrapper.prepareSuccess(this)
                )
            } else {
                liveData.postValue(repository.createFailure(responseMSG))
            }
        } ?: liveData.postValue(repository.createFailure("data is null from server"))
    }

    override fun unauthenticated(response: Response<*>?) {
        val msg = String.format("code : %s - msg : %s", response?.code(), response?.message())
        liveData.postValue(repository.createFailure(msg))
    }

    override fun unexpectedError(e: Throwable?) {
        val msg = String.format("msg : %s", e?.localizedMessage)
        liveData.postValue(repository.createFailure(msg))
    }
}
