/*
 * Records a spinner choice on the bound claim: the category's id and the spinner position, which
 * ExpenseClaimHolder.bind later hands back to setSelection.
 */
package app.expense.claim

import android.view.View
import android.widget.AdapterView
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse

class CategorySelectionListener(private val holder: ExpenseClaimAdapter.ExpenseClaimHolder, private val claim: ExpenseClaimUi
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == Int.MIN_VALUE) {
            return
        }

        // Reads the choice from the holder's own spinner rather than from parent; an item that is
        // not an ExpenseCategoryResponse leaves the claim unchanged.
        val selectedItem = holder.categorySpinner.selectedItem as? ExpenseCategoryResponse ?: return
        claim.expenseCategoryId = selectedItem.expensesCategoryId
        claim.expenseCategoryPosition = position

    }
}
