package hrm.client.mobile.app.ui.dashboard

import androidx.lifecycle.Observer
import app.attendance.AttendanceLogViewModel
import app.attendance.AttendanceUiLogWrapper
import timber.log.Timber

/**
 * Logs the outcome of the dashboard's fetch of this month's attendance log.
 */
class AttendanceLogObserver(private val viewModel: AttendanceLogViewModel) : Observer<AttendanceUiLogWrapper> {
    override fun onChanged(value: AttendanceUiLogWrapper) {
        if (value.wasSuccessful()) Timber.d("attendance log: %s days", value.getObject()?.size)
        else Timber.d("attendance log not loaded: %s", value.errorMessage)
    }
}
