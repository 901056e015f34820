/*
 * Turns each outcome of the category request into a ResponseWrapper posted to the given live data,
 * so the observer only has to check wasFailure(). Every error branch posts a failure with a fixed
 * message, and client and server errors prefix it with the HTTP code. postValue lets these methods
 * run off the main thread.
 */
package app.asset.mapper

import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.asset.AssetCategoryResponse
import androidx.lifecycle.MutableLiveData
import retrofit2.Response

class CategoryCallback(private val liveData: MutableLiveData<ResponseWrapper<List<AssetCategoryResponse>>>)
  : ErrorHandlingAdapter.DynamicCallback<List<AssetCategoryResponse>> {
  override fun clientError(response: Response<*>?) {
    // When response is null, the code prints as "null", giving "null : There was an error."
    liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was an error."))
  }

  override fun networkError(e: IOException?) {
    liveData.postValue(ResponseWrapper.prepareFailure("Network error occurred. Make sure you have a working internet connection."))
  }

  override fun serverError(response: Response<*>?) {
    liveData.postValue(ResponseWrapper.prepareFailure("${response?.code()} : There was a server error."))
  }

  override fun success(response: Response<List<AssetCategoryResponse>>?) {
    liveData.apply {
      when {
        // A successful call still becomes a failure when the response is null, has no body, or
        // carries an empty list. For example, a body of [] yields "Server did not send any data."
        // and adding rows stays blocked.
        response == null -> postValue(ResponseWrapper.prepareFailure("The response was null."))
        response.body() == null -> postValue(ResponseWrapper.prepareFailure("Response body is null."))
        response.body()?.size == 0 -> postValue(ResponseWrapper.prepareFailure("Server did not send any data."))
        else -> postValue(ResponseWrapper.prepareSuccess(response.body()!!))
      }
    }
  }

  override fun unauthenticated(response: Response<*>?) {
    liveData.postValue(ResponseWrapper.prepareFailure("Authentication required to perform this action."))
  }

  override fun unexpectedError(e: Throwable?) {
    liveData.postValue(ResponseWrapper.prepareFailure("An unexpected error occurred. ${e?.localizedMessage}"))
  }
}
