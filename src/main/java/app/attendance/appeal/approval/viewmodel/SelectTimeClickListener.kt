/*
 * Opens a 12-hour time picker preset to the current time; the chosen time is stored on the
 * fragment in 24-hour form and shown in the label in 12-hour form.
 */
package app.attendance.appeal.approval.viewmodel

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import java.util.Calendar

internal class SelectTimeClickListener(private val fragment: AttendanceAppealFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cal: Calendar = Calendar.getInstance()
        val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
        val minute: Int = cal.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(fragment.context,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    // Stores the 24-hour value before hour is changed for display.
                    fragment.applySelectedTime(hourOfDay, minute)
                    var hour = hourOfDay
                    val amPm: String
                    // Converts 24-hour time to 12-hour display: 0 becomes 12 AM, 12 stays 12 PM
                    // and 13 becomes 1 PM, so 13:05 shows "1:05 PM".
                    if (hour >= 12) {
                        amPm = "PM"
                        if (hour != 12) hour -= 12
                    } else {
                        amPm = "AM"
                        if (hour == 0) hour = 12
                    }
                    val time = "$hour:${"%02d".format(minute)} $amPm"
                    fragment.tvSelectedTime.text = time
                }
            }, hour, minute, false
        )
        timePickerDialog.setTitle("Select Time")
        timePickerDialog.show()
    }
}
