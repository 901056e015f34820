/*
 * Opens the fragment's date picker when the select-date button is tapped.
 */
package app.attendance.appeal.approval.viewmodel

import android.view.View

internal class SelectDateClickListener(private val fragment: AttendanceAppealFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showDatePicker()
    }
}
