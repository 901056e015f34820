/*
 * When a field loses focus, this puts the edited model back at its adapter position and rebinds
 * that row.
 */
package app.expense.claim

import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi

class ExpenseClaimInputListener(private val adapter: ExpenseClaimAdapter) : ExpenseClaimAdapter.OnInputCompleteListener {

    override fun onInputComplete(model: ExpenseClaimUi, position: Int) {
        adapter.items[position] = model
        adapter.notifyItemChanged(position)
    }
}
