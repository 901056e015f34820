/*
 * Writes the date chosen in the picker into the fragment's from or to field. The field is picked
 * by the id of the view that opened the picker. The fragment reads fromUnix and toUnix later, when
 * the request is sent.
 */
package app.leave.request

import app.format.DateUtils2
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.goodLife.R

class DatePickedCallback(val fragment: LeaveRequestFragment, val viewId: Int) : DateUtils2.DatePickListener {
    override fun onDatePicked(dateResult: DateKojo) {
        dateResult.readableNepali()
        val dateTime = dateResult.timestamp
        AppLog.i("result : %s", dateResult)
        // Ids other than these two leave the fragment unchanged.
        when (viewId) {
            R.id.rlf_date_from -> {
                fragment.fromDatePicker.text = dateResult.readableDateBasedOnCondition()
                // SendLeaveCoroutine treats 0 here as no date picked, so this timestamp has to be
                // set before sending.
                fragment.fromUnix = dateTime
                AppLog.i("from date is : %s", dateResult)
            }
            R.id.rlf_date_to -> {
                fragment.toDatePicker.text = dateResult.readableDateBasedOnCondition()
                fragment.toUnix = dateTime
                AppLog.i("to date is : %s", dateTime)
            }
        }
    }
}
