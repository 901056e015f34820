/*
 * Turns the outcome of a Retrofit login call into a ResponseWrapper posted to loginResult of the
 * given LoginViewModel, which LoginFragment observes. Every path posts exactly one value: either a
 * failure with a message, or a success carrying the response body.
 */
package ui.login

import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import app.log.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(private val loginViewModel: LoginViewModel) : Callback<LoginResponse> {
    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        t.printStackTrace()
        AppLog.v("we have : ${t.localizedMessage}")
        // A host lookup failure gets a fixed connectivity message instead of the raw exception
        // text.
        if (t.message?.contains("Unable to resolve") == true) {
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareFailure("Internet connection unavailable / URL doesn't exist."))
        } else {
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareFailure(t.message.toString()))
        }
    }

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        AppLog.v("we have : $response")
        AppLog.v("we have : ${response.body()}")
        // A non-2xx status gets a generic message, and nothing more is read from the reply.
        if (!response.isSuccessful) {
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareFailure("A server error occurred."))
            return
        }

        response.body() ?: let {
            AppLog.v("response body is null.")
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareFailure("Server did not send back any response."))
            return
        }

        val respBody = response.body()
        // A reply must flag success and also carry a positive employee id. For example, isSuccess
        // true with employeeId 0 is posted as a failure with the server's responseMSG.
        if (respBody!!.isSuccess && respBody.employeeId > 0) {
            AppLog.v("we are sending back success data.")
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareSuccess(respBody))

        } else {
            AppLog.v("!respBody.isSuccess || respBody.employeeId <= 0")
            loginViewModel.loginResult.postValue(ResponseWrapper.prepareFailure(respBody.responseMSG))
        }
    }
}
