/*
 * Turns each resource the statement data emits into view changes on AccountStatementFragment. A
 * WarningResource clears the adapter and shows the message with a zero count. An ErrorResource
 * shows the list and loads its data if there is any. Any other resource type matches no branch and
 * changes nothing.
 */
package app.statement

import androidx.lifecycle.Observer
import android.view.View
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.response.AccountStatementResponse

class StatementObserver(private val owner: AccountStatementFragment) :
    Observer<BaseViewModel.Resource<out Any?>> {
    override fun onChanged(res: BaseViewModel.Resource<out Any?>) {
        when (res) {
            is BaseViewModel.Resource.WarningResource -> {
                owner.swipeRefresh.isRefreshing = false
                owner.accountStatementList.visibility = View.GONE
                owner.noDataFound.visibility = View.VISIBLE
                owner.accountStatementAdapter.clearItems()
                owner.showSnackbar(res.message)
                owner.setToolbarSubtitle("0 statement(s)")
            }
            is BaseViewModel.Resource.ErrorResource -> {
                owner.swipeRefresh.isRefreshing = false
                owner.accountStatementList.visibility = View.VISIBLE
                owner.noDataFound.visibility = View.GONE
                (res.data as List<AccountStatementResponse>?)?.let {
                    owner.accountStatementAdapter.addItems(it)
                    // Subtracts one because the last item is the Total row, not a statement. For
                    // example, 11 items show "10 statement(s)".
                    owner.setToolbarSubtitle("${owner.accountStatementAdapter.items.count() - 1} statement(s)")
                }
            }
        }
    }

}
