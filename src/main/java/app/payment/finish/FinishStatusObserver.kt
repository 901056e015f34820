/*
 * Turns each confirmation result into navigation. It builds a PaymentResultFragment whose
 * "isSuccess" argument is true only when the wrapped object reports success, and swaps it into
 * content_main.
 */
package app.payment.finish

import android.os.Bundle
import androidx.lifecycle.Observer
import app.payment.result.PaymentResultFragment
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentConfirmResponse
import np.net.dynamic.hrm.goodLife.R

class FinishStatusObserver(private val owner: FinishPaymentFragment) :
    Observer<ResponseWrapper<PutPaymentConfirmResponse>> {
    override fun onChanged(response: ResponseWrapper<PutPaymentConfirmResponse>?) {
        val paymentFragment = PaymentResultFragment()
        val bundle = Bundle()
        // A null wrapper, a null obj or a false isSuccess all give false, so the failure message
        // is shown.
        bundle.putBoolean("isSuccess", response?.obj?.isSuccess == true)
        paymentFragment.arguments = bundle
        owner.activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.content_main, paymentFragment)?.commit()
    }
}
