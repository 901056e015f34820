package app.password.change

import android.util.Log
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommonResponseCallback(val viewModel: ResponseViewModel) : Callback<CommonResponse> {
    override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
        // Only successful responses post a value. Error responses and failures leave the observed
        // LiveData unchanged.
        if (response.isSuccessful) {
            Log.i("BQ7CH72", "Response from the server :: ${response.isSuccessful}")

            viewModel.response.postValue(response.body())
        }
    }

    /*Failures are ignored*/
    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
    }


}
