/*
 * Stores the leave balances from a resource update and only then attaches the leave type listener,
 * so that listener has balances to look up.
 */
package app.leave.request

import androidx.lifecycle.Observer
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse

class LeaveBalanceObserver(val fragment: LeaveRequestFragment) : Observer<Any> {
    override fun onChanged(t: Any) {
        val observable = t as BaseViewModel.Resource<*>
        // A resource with no data leaves the previous balances and listener in place.
        if (observable.data != null) {
            fragment.leaveBalanceList = observable.data as List<GetLeaveBalanceResponse>
            fragment.leaveTypeSelection.onItemSelectedListener = LeaveTypeSelectedListener(fragment)
        }
    }
}
