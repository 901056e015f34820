/*
 * Closes the whole hosting activity when the result screen's finish button is tapped.
 */
package app.payment.result

import android.view.View

class BackClickListener(private val owner: PaymentResultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.activity?.finish()
    }
}
