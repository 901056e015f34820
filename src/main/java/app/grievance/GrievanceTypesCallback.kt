/*
 * Turns the outcome of a grievance-type request into one ResponseWrapper posted to liveData,
 * either the type list or a fixed failure message. Because postValue is used, these methods may
 * run off the main thread and the observer still receives the value on it.
 */
package app.grievance

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.GrievanceTypeResponse
import retrofit2.Response

class GrievanceTypesCallback(val liveData: MutableLiveData<ResponseWrapper<List<GrievanceTypeResponse>>>) :
    ErrorHandlingAdapter.DynamicCallback<List<GrievanceTypeResponse>> {

    override fun networkError(e: IOException?) {
        liveData.postValue(ResponseWrapper.prepareFailure("You do not have a working internet connection."))
    }

    override fun unauthenticated(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("Requires authentication."))
    }

    override fun unexpectedError(e: Throwable?) {
        liveData.postValue(ResponseWrapper.prepareFailure("An unexpected error occurred. Please try again later."))
    }

    override fun success(response: Response<List<GrievanceTypeResponse>>?) {
        val list = response?.body()
        // A body holding an empty list is still non-null and counts as success; only a missing
        // body becomes a failure.
        if (list != null) {
            liveData.postValue(ResponseWrapper.prepareSuccess(list))
        } else {
            liveData.postValue(ResponseWrapper.prepareFailure("Server did not send any data."))
        }
    }

    override fun serverError(response: Response<*>?) {
        // The HTTP code leads the message, so a 500 reads "500 : There was an error on our
        // server."; a null response puts "null" in its place.
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was an error on our server."))
    }

    override fun clientError(response: Response<*>?) {
        liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was an error."))
    }

}
