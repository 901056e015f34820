package app.attendance.appeallist

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback<T>(private val liveData: MutableLiveData<ResponseWrapper<T>>): Callback<T> {

    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {
        // Any HTTP response is reported with its success flag taken from the status and a possibly null
        // body. postValue can be called off the main thread, and rapid posts may collapse into the
        // last one.
        liveData.postValue(
            ResponseWrapper(response.isSuccessful, response.message(), response.body())
        )
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Only transport-level failures reach here.
        liveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }

}
