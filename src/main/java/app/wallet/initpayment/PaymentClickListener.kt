/*
 * Validates the payment form when the next button is tapped, then starts the payment request and
 * registers an observer for its result. Errors left from a previous tap are cleared first. The
 * checks then run in this order: PIN, amount, mobile number. Each check stops at the first failure
 * and shows the message on the matching layout. The listener reads views straight from the
 * fragment, so it relies on those views having been bound.
 */
package app.wallet.initpayment

import android.view.View
import app.log.AppLog
import java.util.regex.Pattern

class PaymentClickListener(private val fragment: InitPaymentFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.run {
            if (amountLayout.isErrorEnabled) amountLayout.isErrorEnabled = false
            if (mobileNumberLayout.isErrorEnabled) mobileNumberLayout.isErrorEnabled = false
            if (pinLayout.isErrorEnabled) pinLayout.isErrorEnabled = false
        }

        // The !! throws if the fragment has no arguments; a missing "model" key gives 0. This
        // value is used both as the gateway in the request and by the observer.
        val model = fragment.arguments!!.getInt("model")
        AppLog.v("payment GateWay $model")
        val mobileNo = fragment.mobileNumberInput.text.toString().trim()
        var amount = 0
        if (fragment.amountInput.text.toString().trim().isNotEmpty()) {
            // Text that is not a number, or that overflows Int, becomes 0. It then fails the range
            // check below, so "abc" shows the amount error.
            amount = fragment.amountInput.text.toString().trim().toIntOrNull() ?: 0
        }

        val pinNo = fragment.pinInput.text.toString().trim()
        // This is parsed from the untrimmed text, so surrounding spaces give 0, and a leading zero
        // is dropped: "0123" is sent as 123.
        val newPinNo = fragment.pinInput.text.toString().toIntOrNull() ?: 0

        // Only the trimmed length is checked, not whether the characters are digits.
        if (pinNo.length != 4) {
            fragment.pinLayout.error = "Please enter Valid PIN"
            return
        } else {
            AppLog.v ("Mobile Number -> $mobileNo")
            AppLog.v ("Amount -> $amount")
            AppLog.v ("PIN -> ****")
        }

        // Both bounds are inclusive: 10 and 1000 pass, while 9 and 1001 fail.
        if (amount < 10 || amount > 1000) {
            fragment.amountLayout.error = "Amount must be between 10 and 1000"
            return
        } else {
            AppLog.v("Validation: Amount")
        }

        // validating mobile number; a 13-character number has its first 3 characters dropped
        val mob = if (mobileNo.length == 13) {
            AppLog.v("Mob -> ${mobileNo.removeRange(0, 3)}")
            mobileNo.removeRange(0, 3)
        } else {
            mobileNo
        }

        val pattern = "[1-9][0-9]{9}"
        // Only lengths 10 or 13 are accepted, and the remaining ten characters must start with
        // 1-9. "9812345678" matches; "0812345678" fails. The request below sends mobileNo as
        // entered, not mob.
        val matched = (mobileNo.length == 13 || mobileNo.length == 10) && Pattern.matches(pattern, mob)

        if (matched) {
            AppLog.v("Validation: Mobile Number")
        } else {
            fragment.mobileNumberLayout.error = "Please Enter a Valid Mobile Number"
            return
        }


        // Making Put Payment Request
        fragment.viewModel.initPayment(mobileNo, newPinNo, model, amount)

        // Receiving Response

        fragment.viewModel.responseEvent.observe(
            fragment.viewLifecycleOwner, PaymentResultObserver(fragment, model)
        )

        AppLog.v("Payment Done")
        // The fields are cleared right after the request is started, before any response arrives.
        fragment.mobileNumberInput.text.clear()
        fragment.amountInput.text.clear()
        fragment.pinInput.text.clear()

    }
}
