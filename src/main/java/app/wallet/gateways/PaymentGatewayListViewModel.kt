/*
 * Fetches the payment gateways for the logged-in employee on an IO coroutine and publishes every
 * outcome as a ResponseWrapper on gateways. A successful HTTP status publishes the body; anything
 * else publishes a failure carrying the status message or the exception message.
 */
package app.wallet.gateways

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.format.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.SingleEventLiveData as SingleUseLiveEvent
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.wallet.PaymentGatewayParam
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponse
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class PaymentGatewayListViewModel : BaseViewModel() {
    val gateways = SingleUseLiveEvent<ResponseWrapper<PaymentGatewayResponse>>()

    fun getGateways() {
        // viewModelScope cancels the request when the view model is cleared; postValue is used
        // because the work runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val paramObj = PaymentGatewayParam()
            paramObj.employeeId = AppUtils.getLoginResponse().employeeId
            paramObj.passKey = "YOUR_PASS_KEY"

            try {
                val response = getApiEndpoints().getPaymentGateways(paramObj)
                val body = response.body()

                // A non-2xx status is not an exception here, so it is checked explicitly.
                if (response.isSuccessful) {
                    gateways.postValue(ResponseWrapper.prepareSuccess(body))
                } else {
                    gateways.postValue(ResponseWrapper.prepareFailure(response.message()))
                }
            } catch (e: HttpException) {
                e.printStackTrace()

                Timber.wtf(e, "http error: %s", e.message())
                gateways.postValue(ResponseWrapper.prepareFailure(e.message()))
            } catch (e: IOException) {
                Timber.e(e, "network error")
                // IOException messages can be null, so the exception's string form is used
                // instead.
                gateways.postValue(ResponseWrapper.prepareFailure(e.message ?: e.toString()))
            }
        }
    }
}
