/*
 * Validates the appeal form and, when every field is present, sends the appeal to the server. It
 * first stops with a snackbar if no network is active. It then checks the mode, the date and time,
 * and the reason, recording each problem instead of returning early so the user sees all of them.
 * A valid form disables the submit button, builds the request from the fragment's fields and
 * enqueues it with AppealCallback, whose result reaches AppealResultObserver.
 */
package app.attendance.appeal.approval.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealParam
import np.net.dynamic.hrm.goodLife.R

internal class SubmitClickListener(private val fragment: AttendanceAppealFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        
        val application = App.getApplication()
        val connectivityService = application?.getSystemService(Context.CONNECTIVITY_SERVICE)
        // The cast throws if the application is null.
        val connectivityManager = connectivityService as ConnectivityManager
        val info: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isInternetAvailable: Boolean = info?.isConnectedOrConnecting == true
        if (!isInternetAvailable) {
            fragment.showSnackbar("No Internet Connection")
            return
        }

        // Clears a reason error left from an earlier attempt, so only current problems are shown.
        if (fragment.tilReason.isErrorEnabled) {
            fragment.tilReason.isErrorEnabled = false
        }

        var isEverythingProvided = true
        if (fragment.selectedInOutMode.attendanceInOutModeId == -1) {
            fragment.showSnackbar("Please select a valid mode")
            isEverythingProvided = false
        }

        if (fragment.selectedDate.isBlank() || fragment.selectedTime.isBlank()) {
            fragment.showSnackbar("Both date and time required")
            isEverythingProvided = false
        }

        val reason = fragment.etReason.text.toString().trim()
        if (reason.isBlank()) {
            fragment.tilReason.error = "Please enter a valid reason"
            isEverythingProvided = false
        }

        if (isEverythingProvided) {
            // Disabling the button blocks repeat submits while the request is pending.
            fragment.btnSubmit.isEnabled = false
            fragment.btnSubmit.text = fragment.getString(R.string.submitting)
            // Joins date and time into ISO-like text: yyyy-MM-dd, then T, then HH:mm:00.
            val dateAndTime = "${fragment.selectedDate}T${fragment.selectedTime}"
            val selectedInOutModeId = fragment.selectedInOutMode.attendanceInOutModeId
            val askingReason = fragment.etReason.text.toString().trim()
            val repository = fragment.viewModel.repository
            val param = AttendanceAppealParam().getDefault(selectedInOutModeId, dateAndTime, askingReason)
            val call = repository.getApiEndpoints().putAttendanceAppeal(param)
            call.enqueue(AppealCallback(repository))
        }
    }
}
