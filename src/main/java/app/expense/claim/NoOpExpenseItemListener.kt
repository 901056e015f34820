/*
 * Accepts item clicks on expense claims and ignores every one of them.
 */
package app.expense.claim

import app.base.BaseListAdapter.OnItemClickListener
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi

class NoOpExpenseItemListener : OnItemClickListener<ExpenseClaimUi> {

    override fun onItemClick(model: ExpenseClaimUi, position: Int) {

    }
}
