/*
 * Handles focus changes on one category's amount field and keeps the group's filled count in
 * countRef against its noOfCategory limit in maxRef. When focus is lost, it marks the category as
 * filled in the holder's current day entry and recounts. When focus is gained, it reports the row
 * position and blanks any non-positive value. It then locks this field if the group is full and
 * the field holds no positive amount, or re-enables the group's editable fields if the group is
 * below the limit.
 */
package app.monthlyexpenses.claim

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl

class CategoryFocusListener(
    private val holder: ExpensesClaimAdapter.ItemHolder,
    private val indexKojo: IndexKojo,
    private val category: ExpensesCategoryColl,
    private val maxRef: Ref.IntRef,
    private val position: Int,
    private val countRef: Ref.IntRef,
    private val textBox: EditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {

        val keys = indexKojo.mappedKeysByGroup[category.expensesGroupId]
        maxRef.element =
            indexKojo.expensesGroupCollList[category.expensesGroupId].noOfCategory

        if (!hasFocus) {

            var rateText = indexKojo.expensesCategoryCollList[position].rate.toString()

            try {
                val day = holder.indexList[holder.adapterPosition]
                // The filled flag comes from the stored rate's text, not from what is typed in the
                // field.
                day.expensesCategoryCollList[position].isFilledIn = !rateText.isBlank()
                day.expensesCategoryCollList.put(position, day.expensesCategoryCollList[position])
                holder.indexList[holder.adapterPosition] = day

                countRef.element =
                    ExpensesClaimAdapter.ItemHolder.countFilledAmounts(holder, keys)

            } catch (e: Exception) {
            }

        } else {
            holder.positionListener?.onPositionSelected(holder.adapterPosition)

            var fieldText = textBox.text.toString()
            if (!fieldText.isBlank()) {
                try {
                    // Values such as "0" or "-5" are cleared, and text that doesn't parse is left
                    // as it is.
                    if (fieldText.toDouble() <= 0) {
                        textBox.setText("")
                    }
                } catch (e: Exception) {

                }
            } else {
                // An empty field is treated as 0.0, so the check below sees it as holding no
                // amount.
                fieldText = "0.0"
            }

            countRef.element =
                ExpensesClaimAdapter.ItemHolder.countFilledAmounts(holder, keys)

            // With a limit of 3 and a count of 3, an empty field is disabled, while a field
            // holding "200" stays editable.
            if (countRef.element >= maxRef.element && !((fieldText.toDoubleOrNull() ?: 0.0) > 0.0)) {
                textBox.isEnabled = false
                textBox.clearFocus()
            }

            if (countRef.element < maxRef.element) {
                for (k in keys) {
                    // Only categories flagged canEdit are re-enabled, which undoes the locking
                    // done when the group was full.
                    if (indexKojo.expensesCategoryCollList[k].canEdit) {
                        holder.amountInputs[k].isEnabled = true
                    }
                }
            }
        }
    }
}
