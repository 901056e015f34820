/*
 * Turns every outcome of a request that returns CommonResponse into a ResponseWrapper posted to
 * one MutableLiveData, so observers read success and failure from a single stream. Every error
 * callback posts a failure made by prepareFailure with a short message. The success callback
 * checks the response and its body before wrapping the body. Using postValue lets these callbacks
 * run on any thread.
 */
package app.travel.add

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import retrofit2.Response

class CommonResponseCallback(private val liveData: MutableLiveData<ResponseWrapper<CommonResponse>>) : ErrorHandlingAdapter.DynamicCallback<CommonResponse> {
    override fun clientError(response: Response<*>?) {
        // With a null response the template prints "null", giving "null: An error occurred.".
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()}: An error occurred."))
    }

    override fun networkError(e: IOException?) {
        liveData.postValue(ResponseWrapper.prepareFailure("Network error : ${e?.localizedMessage}"))
    }

    override fun serverError(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()}: An error occurred."))
    }

    /**
     * A non-2xx response can still arrive here and is reported with its HTTP message. For a 2xx
     * body, the flag and message come from the body itself, so a body with isSuccess false still
     * reaches observers as a failure.
     */
    override fun success(response: Response<CommonResponse>?) {
        if (response != null) {
            if (!response.isSuccessful) {
                liveData.postValue(ResponseWrapper.prepareFailure(response.message()))
            } else {
                val responseData = response.body()
                if (responseData != null) {
                    val resultModel = ResponseWrapper(responseData.isSuccess, responseData.responseMSG, responseData)
                    liveData.postValue(resultModel)
                } else {
                    liveData.postValue(ResponseWrapper.prepareFailure("Data received is null."))
                }
            }
        } else {
            liveData.postValue(ResponseWrapper.prepareFailure("REsponse received is null."))
        }
    }

    override fun unauthenticated(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("Requires authentication"))
    }

    override fun unexpectedError(e: Throwable?) {
        liveData.postValue(ResponseWrapper.prepareFailure("${e?.localizedMessage}"))

    }
}
