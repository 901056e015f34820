/*
 * Opens the date picker for the clicked view and passes its id, so the picked date lands in the
 * matching field.
 */
package app.leave.request

import android.view.View

class ToDatePickerClickListener(val fragment: LeaveRequestFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showDatePicker(v.id)
    }
}
