package np.net.dynamic.hrm.ui.temp.wallet

import android.os.Bundle
import app.wallet.gateways.PaymentGatewayListFragment
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.BaseActivity

/**
 * Hosts the wallet screens in R.id.content_main. It opens on the gateway list; from there the
 * fragments swap in init payment, finish and result themselves, and the result's Finish button
 * ends this activity.
 */
class PaymentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        supportFragmentManager.addOnBackStackChangedListener(titleUpdater)

        // After a re-creation the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {
            val fragment = PaymentGatewayListFragment()
            fragment.containerId = R.string.title_frag_payment_gateways
            replaceFragment(fragment)
        }
    }
}
