package app.password.change

import android.util.Log
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommonResponseCallback(val viewModel: ResponseViewModel) : Callback<CommonResponse> {
    override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
        // Successful responses post the body. Error responses and failures post a failed response
        // with the error's message, so the dialog shows it.
        if (response.isSuccessful) {
            Log.i("BQ7CH72", "Response from the server :: ${response.isSuccessful}")

            viewModel.response.postValue(response.body())
        } else {
            viewModel.response.postValue(CommonResponse(false, response.message()))
        }
    }

    /*Failures post a failed response*/
    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
        Log.e("BQ7CH72", "Request failed", t)
        viewModel.response.postValue(CommonResponse(false, t.localizedMessage ?: ""))
    }


}
