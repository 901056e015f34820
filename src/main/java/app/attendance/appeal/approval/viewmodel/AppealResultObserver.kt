/*
 * Reacts to each appeal result posted to appealResult: a failure shows a fixed toast, while a
 * success shows the server's message and resets the form fields so another appeal can be entered.
 */
package app.attendance.appeal.approval.viewmodel

import android.widget.Toast
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealResponse
import np.net.dynamic.hrm.goodLife.R

internal class AppealResultObserver(private val fragment: AttendanceAppealFragment) : Observer<ResponseWrapper<AttendanceAppealResponse>> {
    override fun onChanged(t: ResponseWrapper<AttendanceAppealResponse>?) {
        // A null value throws here, so only non-null wrappers should be posted.
        val wrapper = t!!
        if (wrapper.wasFailure()) {
            val msg = "Couldn't Send Attendance Appeal"
            val context = fragment.requireActivity()
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
        else {
            val response = wrapper.obj
            // A missing body or message gives an empty toast rather than an error.
            val msg = response?.responseMSG ?: ""
            val context = fragment.requireActivity()
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()

            fragment.tvSelectedDate.text = fragment.getString(R.string.please_select_date)
            fragment.selectedDate = ""
            fragment.tvSelectedTime.text = fragment.getString(R.string.please_select_time)
            fragment.selectedTime = ""
            fragment.etReason.text?.clear()
            // Restores the submit button that SubmitClickListener disabled and relabeled while the
            // request was in flight.
            fragment.btnSubmit.isEnabled = true
            fragment.btnSubmit.text = fragment.getString(R.string.submit)
        }
    }
}
