/*
 * Adds the leave types from a successful response to the fragment's leaveTypes list and their
 * strings to the spinner adapter. Both are added in the same order, so a spinner position picks
 * the matching entry.
 */
package app.leave.request

import androidx.lifecycle.Observer
import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class LeaveTypesObserver(val fragment: LeaveRequestFragment) : Observer<Any> {
    override fun onChanged(t: Any) {
        val observable = t as ResponseWrapper<List<LeaveTypeEntity>>
        AppLog.i("get leave types response ... $observable")
        if (!observable.wasFailure()) {
            // A non-failure response has to carry a list here, because !! throws if obj is null.
            fragment.leaveTypes.addAll(observable.obj!!)
            fragment.leaveTypeAdapter.addAll(fragment.viewModel.toStringList(observable.obj))
        }
    }
}
