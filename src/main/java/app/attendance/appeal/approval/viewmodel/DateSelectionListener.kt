/*
 * Passes a picked date to the fragment, which stores it as yyyy-MM-dd for submission, then shows
 * the date's readable form in the date label.
 */
package app.attendance.appeal.approval.viewmodel

import app.format.DateUtils2.DatePickListener
import np.net.dynamic.hrm.data.local.kojo.DateKojo

internal class DateSelectionListener(private val fragment: AttendanceAppealFragment) : DatePickListener {
    override fun onDatePicked(dateResult: DateKojo) {
        fragment.applySelectedDate(dateResult)
        val visibleDate: String = dateResult.readableDateBasedOnCondition()
        fragment.tvSelectedDate.text = visibleDate
    }
}
