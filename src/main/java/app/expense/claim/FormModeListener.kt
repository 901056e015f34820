/*
 * Switches the claim list between the add form and the tabular form when the radio selection
 * changes. Each switch builds a fresh adapter, nulls the other one and attaches the new one to the
 * fragment's RecyclerView, so rows entered in the previous mode are dropped. The tabular mode is
 * filled at once with one row per cached category; the add mode starts empty.
 */
package app.expense.claim

import android.widget.RadioGroup
import androidx.annotation.IdRes
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.goodLife.R

internal class FormModeListener(private val fragment: ExpenseClaimFragment)
    : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        @IdRes
        val idRes: Int = checkedId
        // Ids that match neither mode leave the adapters unchanged.
        when (idRes) {
            R.id.expenseAdd -> {
                fragment.setToolbarSubtitle("Categorised Form")
                // A new adapter is created on every switch, so it has no categories until the menu
                // handler or the category observer passes them in.
                fragment.addAdapter = ExpenseClaimAdapter()
                fragment.addAdapter?.clickListener = AddItemCallback()
                fragment.tabularAdapter = null
                fragment.expenseList.adapter = fragment.addAdapter
            }

            R.id.expenseCategory -> {
                fragment.setToolbarSubtitle("Tabular Form")
                fragment.tabularAdapter = ExpenseByCategoryHeaderAdapter()
                fragment.tabularAdapter?.clickListener = TabularItemCallback()
                fragment.addAdapter = null
                fragment.expenseList.adapter = fragment.tabularAdapter
                // If the categories have not loaded yet, buildClaimList returns an empty list and
                // the table starts with no rows.
                fragment.tabularAdapter?.addItems(fragment.viewModel.buildClaimList())
            }
        }
    }

    /**
     * The table rows need no reaction to a click, so this callback ignores them.
     */
    private class TabularItemCallback : BaseListAdapter.OnItemClickListener<ExpenseClaimUi> {
        override fun onItemClick(model: ExpenseClaimUi, position: Int) {
            //do nothing
        }

    }

    private class AddItemCallback : BaseListAdapter.OnItemClickListener<ExpenseClaimUi> {
        override fun onItemClick(model: ExpenseClaimUi, position: Int) {
            //do nothing
        }
    }
}
