/*
 * Handles the mapped in/out mode result: a failure is only logged and leaves the spinner empty,
 * while a success fills the spinner through populateInOutModes.
 */
package app.attendance.appeal.approval.viewmodel

import androidx.lifecycle.Observer
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.attendanceappeal.InOutModesUi

internal class InOutModesObserver(private val fragment: AttendanceAppealFragment) : Observer<ResponseWrapper<List<InOutModesUi>>> {
    override fun onChanged(t: ResponseWrapper<List<InOutModesUi>>?) {
        val wrapper = t!!
        if (wrapper.wasFailure()) {
            val msg = "No Data Received"
            AppLog.i(msg)
        } else {
            fragment.populateInOutModes(wrapper)
        }
    }
}
