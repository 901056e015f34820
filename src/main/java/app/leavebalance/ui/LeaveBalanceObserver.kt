/*
 * Turns each view-model result into screen state. A WarningResource hides the progress bar and
 * list, shows the no-data text and empties the adapter. An ErrorResource carries the loaded rows
 * with their header placeholder; it shows the list and adds those rows.
 */
package app.leavebalance.ui

import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseViewModel.Resource
import app.base.BaseViewModel.Resource.ErrorResource
import app.base.BaseViewModel.Resource.WarningResource
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse

class LeaveBalanceObserver(private val initializer : LeaveBalanceFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // A value that is not a Resource throws ClassCastException here; null or any other
        // Resource subtype changes nothing and leaves the progress bar visible.
        it as Resource<*>?
        if (it is WarningResource<*>) {
            initializer.progressBar.visibility = View.GONE
            initializer.recyclerView.visibility = View.GONE
            initializer.noDataView.visibility = View.VISIBLE
            initializer.adapter.clearItems()

        } else if (it is ErrorResource<*>) {
            initializer.noDataView.visibility = View.GONE
            initializer.progressBar.visibility = View.GONE
            initializer.recyclerView.visibility = View.VISIBLE
            val data = it.data as List<GetLeaveBalanceResponse>?
            data?.let { items ->
                initializer.adapter.addItems(items)
            }
        }
    }
}
