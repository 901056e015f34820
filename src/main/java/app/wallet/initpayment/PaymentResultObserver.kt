/*
 * Reacts to the payment result event by adding a result screen to content_main of the hosting
 * activity. If the wrapper's obj reports success, it opens FinishPaymentFragment with the response
 * and the gateway id. Any other case opens PaymentResultFragment with a success flag. The screens
 * are added rather than replaced, so the form stays underneath. When the fragment has no activity,
 * the transaction is skipped.
 */
package app.wallet.initpayment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.log.AppLog
import app.payment.finish.FinishPaymentFragment
import app.payment.result.PaymentResultFragment
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentResponse
import np.net.dynamic.hrm.goodLife.R

/**
 * gatewayId is the "model" argument read by PaymentClickListener and is passed on under the key
 * "gateway".
 */
class PaymentResultObserver(
    private val fragment: InitPaymentFragment,
    private val gatewayId: Int
) : Observer<ResponseWrapper<PutPaymentResponse>> {
    override fun onChanged(wrapper: ResponseWrapper<PutPaymentResponse>) {
        // A wrapper that carries no obj is shown as a failure.
        val obj = wrapper.obj
        if (obj != null && obj.isSuccess) {
            val transactionResultFragment = FinishPaymentFragment()
            if (fragment.activity != null) {
                val fragmentManager: FragmentManager = fragment.activity!!.supportFragmentManager
                val fragmentTransaction =
                    fragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.content_main,
                    transactionResultFragment
                )
                // commit only schedules the transaction, so the arguments set below are already in
                // place when the fragment is created.
                fragmentTransaction.commit()
            }

            val bundle = Bundle()
            // wrapper.obj is the same object as obj, which was checked to be non-null above.
            bundle.putParcelable("response", wrapper.obj)
            bundle.putInt("gateway", gatewayId)

            transactionResultFragment.arguments = bundle
            AppLog.v("bundle $bundle")
            AppLog.v("arguments ${transactionResultFragment.arguments}")
        } else {
            val resultFragment = PaymentResultFragment()
            val bundle = Bundle()
            // In this branch the flag is always false, because obj is either null or reports
            // isSuccess as false.
            bundle.putBoolean("isSuccess", obj?.isSuccess ?: false)
            resultFragment.arguments = bundle
            if (fragment.activity != null) {
                val fragmentManager: FragmentManager = fragment.activity!!.supportFragmentManager
                val fragmentTransaction =
                    fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.content_main, resultFragment)
                fragmentTransaction.commit()
            }
        }
    }
}
