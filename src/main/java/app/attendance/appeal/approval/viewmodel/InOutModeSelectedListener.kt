/*
 * Copies the spinner's current selection into the fragment's selectedInOutMode whenever an item is
 * chosen; clearing the selection leaves the previous mode in place.
 */
package app.attendance.appeal.approval.viewmodel

import android.view.View
import android.widget.AdapterView
import np.net.dynamic.hrm.data.ui.attendanceappeal.InOutModesUi

internal class InOutModeSelectedListener(private val fragment: AttendanceAppealFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The cast throws unless the adapter holds InOutModesUi items.
        val selection = fragment.spInOutModes.selectedItem as InOutModesUi
        fragment.selectedInOutMode = selection
    }
}
