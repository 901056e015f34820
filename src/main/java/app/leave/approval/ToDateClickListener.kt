/*
 * Opens a date picker when the To date view is clicked and passes the result to setToDate.
 */
package app.leave.approval

import android.view.View
import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.kojo.DateKojo

class ToDateClickListener(private val fragment: LeaveApprovalFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DateUtils2.showDatePicker(fragment.context, object : DateUtils2.DatePickListener {
            override fun onDatePicked(dateResult: DateKojo) {
                // setToDate also stores the timestamp as the ViewModel's createdTime.
                fragment.setToDate(dateResult.timestamp, dateResult.humanReadableNepali)
            }
        }, fragment.childFragmentManager, false)
    }
}
