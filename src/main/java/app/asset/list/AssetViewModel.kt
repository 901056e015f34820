/*
 * Requests the asset list from the API and turns each callback outcome into a ResponseWrapper
 * posted to LiveData. fetchAssets builds a new MutableLiveData on each call, enqueues the request
 * with LeaveTypeParam.getDefault() as its argument and returns at once. A DynamicCallback method
 * later posts a success wrapper or a failure wrapper, whose failure text is wrapped by
 * errorResponse.
 */
package app.asset.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.ErrorHandlingAdapter.DynamicCallback
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveTypeParam
import np.net.dynamic.hrm.data.remote.response.asset.AssetResponse
import retrofit2.Response
import java.io.IOException

class AssetViewModel : BaseViewModel() {

    /**
     * Create a [ResponseWrapper] that signifies failure.
     *
     * @param text failure message.
     * @return [ResponseWrapper]<[List]<[AssetResponse]>> which can be sent.
     */
    fun errorResponse(text: String): ResponseWrapper<List<AssetResponse>> {
        return ResponseWrapper.prepareFailure(text)
    }

    /**
     * Fetch the asset list from the server.
     *
     * @return [MutableLiveData]<[ResponseWrapper]<[List]<[AssetResponse]>>>
     */
    fun fetchAssets(): MutableLiveData<ResponseWrapper<List<AssetResponse>>> {
        // A new LiveData per call, so each caller observes only the result of its own request.
        val data = MutableLiveData<ResponseWrapper<List<AssetResponse>>>()
        val v = LeaveTypeParam.getDefault()
        getApiEndpoints().getAssetList(v)
            .enqueue(object : DynamicCallback<List<AssetResponse>> {
                override fun success(response: Response<List<AssetResponse>>?) {
                    // A response with a null body is reported as a failure, not as an empty list.
                    response?.body()?.let {
                        data.postValue(ResponseWrapper.prepareSuccess(it))
                        return
                    }
                    data.postValue(errorResponse("Data received is invalid from server."))
                }

                override fun unauthenticated(response: Response<*>?) {
                    // response?.code() may be null, which formats as "null"; a code of 401 gives
                    // "code 401 : unauthenticated.".
                    val msg = String.format("code %s : unauthenticated.", response?.code())
                    data.postValue(errorResponse(msg))
                }

                override fun clientError(response: Response<*>?) {
                    val msg = String.format("code %s : there was an error.", response?.code())
                    data.postValue(errorResponse(msg))
                }

                override fun serverError(response: Response<*>?) {
                    val msg = String.format("code %s : server error.", response?.code())
                    data.postValue(errorResponse(msg))
                }

                override fun unexpectedError(t: Throwable?) {
                    val msg = String.format("%s", t?.localizedMessage)
                    data.postValue(errorResponse(msg))
                }

                override fun networkError(e: IOException?) {
                    // DNS lookup failures on Android carry messages containing "Unable to resolve"
                    // and are reported as no connection; other IO errors pass their message
                    // through, or "null" when they have none.
                    e?.localizedMessage?.let {
                        if (it.contains("Unable to resolve")) {
                            data.postValue(errorResponse("Internet connection unavailable."))
                            return
                        }
                    }
                    val msg = String.format("%s", e?.localizedMessage)
                    data.postValue(errorResponse(msg))
                }
            })
        return data
    }
}
