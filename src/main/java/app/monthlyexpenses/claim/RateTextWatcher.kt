/*
 * On each edit of a rate field, it may trigger a row recalculation and stores the typed rate on
 * the category at categoryIndex. It then sums every non-empty amount field of the row into
 * kojo.grandTotal and the row's total view.
 */
package app.monthlyexpenses.claim

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import kotlin.math.abs

class RateTextWatcher(
    private val holder: ExpensesClaimAdapter.ItemHolder,
    private val rateInput: EditText,
    private val kojo: IndexKojo,
    private val categoryIndex: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires only when the length changes by exactly one, as when typing or deleting one
        // character; pasting "12" into an empty field gives count 2 and does not fire.
        if (abs(count - before) == 1)
            holder.recalcListener?.onRecalculate(holder.adapterPosition)

        if (rateInput.text.toString().isNotEmpty()) {
            // Text that does not parse, such as ".", is stored as 0.0.
            kojo.expensesCategoryCollList[categoryIndex].setRate =
                rateInput.text.toString().toDoubleOrNull() ?: 0.0
        } else {
            kojo.expensesCategoryCollList[categoryIndex].setRate = 0.0
            kojo.expensesCategoryCollList[categoryIndex].isManualInput = false
        }

        var grandTotal = 0.0
        for (index in 0 until holder.amountInputs.size()) {
            // Keys are category indexes into expensesCategoryCollList. For amounts "10", "2.5" and
            // "", the total is 12.5, and only the first two categories are marked as manual input.
            val position = holder.amountInputs.keyAt(index)
            val amountInput = holder.amountInputs.valueAt(index)

            if (amountInput.text.isNotEmpty()) {
                kojo.expensesCategoryCollList[position].isManualInput = true
                val total = amountInput.text.toString().toDoubleOrNull() ?: 0.0
                grandTotal += total
            }
        }
        kojo.grandTotal = grandTotal
        holder.grandTotalView.text = grandTotal.toString()
    }
}
