/*
 * Reloads the attendance list for a date chosen in the picker. It shows the progress bar, builds
 * the range on the next view post, then observes the view model's fetch with the fragment's shared
 * dataObserver.
 */
package app.monthly.attendance.log

import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import java.util.Date

class DateSelectionListener(private val fragment: MonthlyAttendanceFragment) :
    DateUtils2.DatePickListener {
    override fun onDatePicked(dateResult: DateKojo) {
        MonthlyAttendanceFragment.showProgressOf(fragment)
        fragment.view?.post {
            // English mode bounds the picked timestamp with getDayBounds, while Nepali mode passes
            // the picked BS month's day count to getDayRange.
            val range = if (LanguageHelper.isNotNepali()) {
                DateUtils2.getDayBounds(Date(dateResult.timestamp))
            } else {
                DateUtils2.getDayRange(Date(dateResult.timestamp), dateResult.bsMaxDaysCount)
            }
            AppLog.v("FROM -> ${range.first / 1000}")
            AppLog.v("TO -> ${range.second / 1000}")
            if (MonthlyAttendanceFragment.employeeId > 0) {
                fragment.getViewModel().fetchAttendanceLog(range.first, range.second, MonthlyAttendanceFragment.employeeId)
                        .observe(fragment, fragment.dataObserver)
            } else {
                fragment.getViewModel().fetchAttendanceLog(range.first, range.second)
                        .observe(fragment, fragment.dataObserver)
            }
        }
    }

}
