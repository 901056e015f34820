/*
 * Handles a checkbox toggle on one expense category in a row. It stores the selection on the
 * shared IndexKojo, reloads the group's noOfCategory limit into maxRef, and recounts the group's
 * filled amounts into countRef through countFilledAmounts. It then either fills the field with the
 * category rate, clears it, or reverts the toggle and disables the field when the limit is already
 * reached. In every case it then re-sums the holder's amount fields into grandTotal and notifies
 * the row's change listener.
 */
package app.monthlyexpenses.claim

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl

class CategoryCheckListener(
    private val holder: ExpensesClaimAdapter.ItemHolder,
    private val indexKojo: IndexKojo,
    private val position: Int,
    private val category: ExpensesCategoryColl,
    private val maxRef: Ref.IntRef,
    private val countRef: Ref.IntRef,
    private val editText: EditText,
    private val checkBox: CheckBox
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
        // This callback runs before the new selection is written to the category entry.
        holder.recalcListener?.onRecalculate(holder.adapterPosition)
        try {
            val categoryEntry = indexKojo.expensesCategoryCollList[position]
            categoryEntry.isSelected = isChecked
            // The entry is read, changed and stored back at the same key, so the list keeps one
            // entry per category position.
            indexKojo.expensesCategoryCollList.put(
                position,
                categoryEntry
            )
            val keys =
                indexKojo.mappedKeysByGroup[category.expensesGroupId]
            maxRef.element =
                indexKojo.expensesGroupCollList[category.expensesGroupId].noOfCategory
            countRef.element =
                ExpensesClaimAdapter.ItemHolder.countFilledAmounts(holder, keys)
            val fieldText = editText.text.toString()

            // Reaching the limit with text in the field means this row already counts toward it,
            // so the toggle is allowed. For example, with a limit of 2, a count of 2 and a field
            // of "150", checking fills in the rate and unchecking clears the field.
            if (countRef.element == maxRef.element && fieldText.isNotEmpty()) {
                if (checkBox.isChecked) {
                    editText.setText(
                        indexKojo.expensesCategoryCollList[position].rate.toString()
                    )
                } else {
                    editText.text.clear()
                    editText.clearFocus()
                   indexKojo.expensesCategoryCollList[position].isManualInput = false
                }
                return
            } else {
                // Below the limit, for example 1 filled out of 2, the toggle always applies.
                if (countRef.element < maxRef.element) {
                    if (checkBox.isChecked) {
                        editText.setText(
                            indexKojo.expensesCategoryCollList[position].rate.toString()
                        )
                    } else {
                        indexKojo.expensesCategoryCollList[position].isManualInput = false
                        editText.text.clear()
                        editText.clearFocus()
                    }
                } else {
                    // Here the limit is reached and this field is empty, so the toggle is undone
                    // and the field is locked.
                    checkBox.isChecked = false
                    editText.text.clear()
                    Toast.makeText(
                        holder.context,
                        "Unable to provide rate. Already maximum number of rate given",
                        Toast.LENGTH_SHORT
                    ).show()
                    indexKojo.expensesCategoryCollList[position].isSelected = false
                    indexKojo.expensesCategoryCollList[position].isManualInput = false
                    editText.clearFocus()
                    editText.isEnabled = false
                }
            }

        } catch (e: Exception) {
        }

        var grandTotal = 0.0
        val amountInputs = holder.amountInputs

        for (i in 0 until amountInputs.size()) {
            val key = amountInputs.keyAt(i)
            val item = amountInputs.valueAt(i)
            if (item.text.isNotEmpty()) {
                // Text that doesn't parse counts as zero, so fields of "12.5" and "abc" give a
                // total of 12.5.
                grandTotal += item.text.toString().toDoubleOrNull() ?: 0.0
            }
        }
        indexKojo.grandTotal = grandTotal
        holder.onChangeListener.onValueChanged(holder.adapterPosition)
    }
}
