/*
 * Turns each Resource posted by GpsLogViewModel into visibility changes on GpsLogFragment's views.
 * WarningResource shows the no-data text, ErrorResource shows the list and passes its data to the
 * adapter's addItems, and null changes nothing.
 */
package app.gpslog.ui

import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.response.GpsLogResponse

class LoadStateObserver(private val owner: GpsLogFragment): Observer<Any> {
    override fun onChanged(resource: Any?) {
        // Unchecked cast; the list's element type is not verified at run time, only the Resource
        // subclass checks below.
        val response = resource as BaseViewModel.Resource<List<GpsLogResponse>>?
        when(response) {
            is BaseViewModel.Resource.WarningResource -> {
                owner.noDataView.visibility = View.VISIBLE
                owner.progressBar.visibility = View.GONE
                owner.recycler.visibility = View.GONE
            }
            is BaseViewModel.Resource.ErrorResource -> {
                owner.recycler.visibility = View.VISIBLE
                owner.noDataView.visibility = View.GONE
                owner.progressBar.visibility = View.GONE
                response.data?.let {
                    owner.gpsLogAdapter.addItems(it)
                }
            }
            null -> {}
        }
    }
}
