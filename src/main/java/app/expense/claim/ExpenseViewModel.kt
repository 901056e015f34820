/*
 * Holds the expense categories shared across the claim screen and turns them into one blank claim
 * row per category for the tabular form.
 */
package app.expense.claim

import app.base.BaseViewModel
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse

/**
 * Instantiate using ViewModelProvider.
 */
class ExpenseViewModel : BaseViewModel() {
    /**
     * Filled by ExpenseCategoryCallback, which clears it before adding a fresh load.
     */
    val categories = ArrayList<ExpenseCategoryResponse>()
    /**
     * Serial numbers start at 1. For example, three cached categories give rows with sn 1, 2 and
     * 3, each carrying its category's id and name.
     */
    fun buildClaimList(): ArrayList<ExpenseClaimUi> {
        val list = arrayListOf<ExpenseClaimUi>()
        for (i in 0 until categories.size) {
            list.add(
                ExpenseClaimUi(
                    sn = i + 1,
                    expenseCategoryId = categories[i].expensesCategoryId,
                    expenseCategoryName = categories[i].name
                )
            )
        }
        return list
    }
}
