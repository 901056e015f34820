/*
 * Reacts to each posted advance result. It stops the pull-to-refresh spinner, then either shows
 * the no-data view on failure, or hides it, shows the list and hands the loaded advances to the
 * fragment's adapter. It reaches those views through the factory that created it.
 */
package employee.advance.list

import android.view.View
import androidx.lifecycle.Observer
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.advance.EmployeeAdvanceResponse

/**
 * Updates the fragment's views with the loaded advances or shows the empty view on failure.
 */
class AdvanceResponseObserver<T>(val observerFactory: EmployeeAdvanceFragment.ObserverFactory) : Observer<Any?> {

    override fun onChanged(o: Any?) {

        val wrapper = o as ResponseWrapper<List<EmployeeAdvanceResponse>>

        AppLog.i("we have $wrapper")

        val fragment = observerFactory.fragment

        // Cleared on success and failure alike, so the spinner started in onViewCreated or by a
        // pull always stops.
        fragment.swipeRefresh.isRefreshing = false

        when {
            wrapper.wasFailure() -> fragment.noData.visibility = View.VISIBLE
            else -> {
                fragment.noData.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
                fragment.adapter.addItems(wrapper.obj!!)
            }
        }
    }

}
