/*
 * Turns a Retrofit response into a single-use event holding either success or failure, which
 * PaymentResultObserver consumes. postValue is used because initPayment calls this from an IO
 * coroutine.
 */
package app.wallet.initpayment

import app.base.BaseViewModel
import np.net.dynamic.hrm.data.SingleEventLiveData as SingleUseLiveEvent
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentResponse
import retrofit2.Response

class InitPaymentViewModel : BaseViewModel() {

    val responseEvent = SingleUseLiveEvent<ResponseWrapper<PutPaymentResponse>>()

    fun postPaymentResult(response: Response<PutPaymentResponse>) {
        if (!response.isSuccessful) {
            // unsuccessful responses usually carry no body
            val errorResponse = response.body()
            // If the body or its responseMsg is null, the HTTP status message is used instead.
            responseEvent.postValue(ResponseWrapper.prepareFailure(errorResponse?.responseMsg ?: response.message()))
        } else {
            responseEvent.postValue(ResponseWrapper.prepareSuccess(response.body()))
        }
    }
}
