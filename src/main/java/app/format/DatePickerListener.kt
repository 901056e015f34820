/*
 * Turns a date chosen in the platform date picker into a DateKojo for the callback. It writes the
 * chosen date into the shared calendar first, so the month's length comes from that calendar.
 */
package app.format

import android.app.DatePickerDialog
import android.widget.DatePicker
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import java.util.Calendar

class DatePickerListener(
    private val calendar: Calendar,
    private val useFirstDay: Boolean,
    private val callback: DateUtils2.DatePickListener
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        // The picker's month is zero-based, so it gets +1 here. useFirstDay replaces only the
        // reported day; the calendar still holds the picked day.
        val dateKojo =
            DateKojo.from(year, month + 1, (if (useFirstDay) 1 else day), calendar.getActualMaximum(Calendar.DAY_OF_MONTH), true)
        callback.onDatePicked(dateKojo)
    }
}
