/*
 * Handles taps on a gateway row's details view by replacing the content_main container with a new
 * InitPaymentFragment and passing it the row's transaction id.
 */
package app.wallet.gateways

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.wallet.initpayment.InitPaymentFragment
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponseItem
import np.net.dynamic.hrm.goodLife.R
import timber.log.Timber

class GatewayClickListener(private val item: PaymentGatewayResponseItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val initPaymentFrag = InitPaymentFragment()
        initPaymentFrag.containerId = R.string.title_frag_init_payment
        val activity = v.context as FragmentActivity
        activity.supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_main, initPaymentFrag)
        }.commit()
        // The id is stored under the key "model" as an Int, so the receiving fragment must read it
        // with that key and type.
        val args = Bundle()
        args.putInt("model",  item.tranId)
        initPaymentFrag.arguments = args;
        Timber.i("bundle $args")
    }
}
