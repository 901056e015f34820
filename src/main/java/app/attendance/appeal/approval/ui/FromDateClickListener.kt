/*
 * Opens the date picker in the fragment's child fragment manager and passes the picked timestamp
 * and its Nepali text to setFromDate, which updates both the label and the view model's start
 * date.
 */
package app.attendance.appeal.approval.ui

import android.view.View
import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.kojo.DateKojo

internal class FromDateClickListener(val fragment: AttendanceAppealApprovalFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DateUtils2.showDatePicker(
            fragment.context,
            object : DateUtils2.DatePickListener {
                override fun onDatePicked(dateResult: DateKojo) {
                    fragment.setFromDate(dateResult.timestamp, dateResult.humanReadableNepali)
                }
            },
            fragment.childFragmentManager, false
        )
    }
}
