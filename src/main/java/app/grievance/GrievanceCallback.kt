/*
 * Turns each outcome that ErrorHandlingAdapter reports for a grievance request into a
 * ResponseWrapper posted on the given LiveData, so observers read a single stream of successes and
 * failures. Only a successful response with a body yields a success. Most other outcomes post a
 * failure with a fixed message or one built from the HTTP code.
 */
package app.grievance

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.GrievanceResponse
import retrofit2.Response

/**
 * Every callback uses postValue, so it can be called off the main thread. If several values are
 * posted before the main thread runs, observers see only the last.
 */
class GrievanceCallback(val liveData: MutableLiveData<ResponseWrapper<GrievanceResponse>>) : ErrorHandlingAdapter.DynamicCallback<GrievanceResponse> {
    override fun unauthenticated(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("Authentication required."))
    }

    override fun networkError(e: IOException?) {
        liveData.postValue(ResponseWrapper.prepareFailure("Unstable network detected."))
    }

    override fun success(response: Response<GrievanceResponse>?) {

        response?.let {
            // A response that reaches success without a successful status returns here and posts
            // nothing, so the LiveData keeps its last value.
            if(!it.isSuccessful) return
            it.body()?.let { model ->
                liveData.postValue(ResponseWrapper.prepareSuccess(model))
            } ?: liveData.postValue(ResponseWrapper.prepareFailure("Received null from server."))
        } ?: liveData.postValue(ResponseWrapper.prepareFailure("Response is null."))

    }

    override fun unexpectedError(e: Throwable?) {
        // A null throwable or a null message becomes the text "null" through toString.
        liveData.postValue(ResponseWrapper.prepareFailure(e?.localizedMessage.toString()))
    }

    override fun clientError(response: Response<*>?) {
        // With a null response the code also prints as "null", giving "null : There was an
        // error.".
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was an error."))
    }

    override fun serverError(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was an server error."))
    }
}
