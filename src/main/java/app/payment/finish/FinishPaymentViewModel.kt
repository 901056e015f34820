/*
 * Holds paymentResult, the one channel through which DoneClickListener posts the confirmation
 * outcome and FinishStatusObserver receives it.
 */
package app.payment.finish

import app.base.BaseViewModel
import np.net.dynamic.hrm.data.SingleEventLiveData as SingleUseLiveEvent
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentConfirmResponse

class FinishPaymentViewModel : BaseViewModel() {

    val paymentResult = SingleUseLiveEvent<ResponseWrapper<PutPaymentConfirmResponse>>()
}
