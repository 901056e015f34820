/*
 * On click, opens the DateUtils2 date picker using the fragment's context and child fragment
 * manager. It passes the chosen date's timestamp and Nepali text to setFromDate.
 */
package app.attendance.appeallist

import android.view.View
import app.format.DateUtils2

class FromDateClickListener(private val appealsFragment: AppealsFragment): View.OnClickListener {
    override fun onClick(view: View) {
        val listener =
            DateUtils2.DatePickListener { date ->
                appealsFragment.apply {
                    this.setFromDate(date.timestamp, date.humanReadableNepali)
                }
            }
        DateUtils2.showDatePicker(appealsFragment.context, listener, appealsFragment.childFragmentManager, false)
    }
}
