/*
 * Reacts to the category load by switching the claim screen between its failed and ready states. A
 * failure hides the mode selector, list and save button, shows the no-data view and a snackbar. A
 * success reveals them and passes the categories to whichever adapter is active.
 */
package app.expense.claim

import android.view.View
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse

/**
 * T is not constrained, and the success branch casts the payload to a category list.
 */
internal class ExpenseListObserver<T>(private val fragment: ExpenseClaimFragment) :
    Observer<ResponseWrapper<T>> {
    override fun onChanged(t: ResponseWrapper<T>) {
        if (t.wasFailure()) {
            fragment.progressBar.visibility = View.GONE
            fragment.noDataView.visibility = View.VISIBLE
            fragment.radioGroup.visibility = View.GONE
            fragment.expenseList.visibility = View.GONE
            fragment.saveButton.visibility = View.GONE
            fragment.showSnackbar(t.errorMessage)
        } else {
            fragment.progressBar.visibility = View.GONE
            fragment.noDataView.visibility = View.GONE
            fragment.radioGroup.visibility = View.VISIBLE
            fragment.expenseList.visibility = View.VISIBLE
            fragment.saveButton.visibility = View.VISIBLE
            // getObject()!! throws on a null payload. ExpenseCategoryCallback posts success only
            // for a non-empty list, so the payload is not null there.
            fragment.tabularAdapter?.setCategories(t.getObject()!! as List<ExpenseCategoryResponse>)
            fragment.addAdapter?.setCategories(t.getObject()!! as List<ExpenseCategoryResponse>)
        }
    }
}
