package app.expense.claim

import android.text.Editable
import android.text.TextWatcher
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi

/**
 * The twin of AmountTextWatcher for the remarks field: every change writes the text to the claim.
 */
class RemarksTextWatcher(private val claim: ExpenseClaimUi) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            claim.remarks = it.toString()
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
