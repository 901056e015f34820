/*
 * Opens a date picker when the From date view is clicked and passes the picked timestamp and
 * Nepali text to the fragment's setFromDate.
 */
package app.leave.approval

import android.view.View
import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.kojo.DateKojo

class FromDateClickListener(private val fragment: LeaveApprovalFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        DateUtils2.showDatePicker(fragment.context, object : DateUtils2.DatePickListener {
            override fun onDatePicked(dateResult: DateKojo) {
                // The fragment decides which of the two values the label shows, based on the app
                // language.
                fragment.setFromDate(dateResult.timestamp, dateResult.humanReadableNepali)
            }
        }, fragment.childFragmentManager, false)
    }
}
