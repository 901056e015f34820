package app.attendance.appeallist

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val liveData: MutableLiveData<ResponseWrapper>): Callback<Any?> {

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // Any HTTP response, including error statuses, is reported as success with a possibly null
        // body. postValue can be called off the main thread, and rapid posts may collapse into the
        // last one.
        liveData.postValue(
            ResponseWrapper.prepareSuccess(response.body(), response.message())
        )
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Only transport-level failures reach here.
        liveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }

}
