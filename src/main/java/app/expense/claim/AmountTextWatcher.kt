/*
 * Writes each edit of an amount field into the bound claim as a whole number, with 0 standing in
 * for empty or unparsable text.
 */
package app.expense.claim

import android.text.Editable
import android.text.TextWatcher
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi

class AmountTextWatcher(private val claim: ExpenseClaimUi) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val string = editable.toString()
            var amount = 0
            try {
                amount = string.toInt()
            } catch (ex: NumberFormatException) {
            } finally {
                // Runs after a failed parse too, so text such as "" or "12.5" overwrites any
                // earlier amount with 0.
                claim.amount = amount
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
