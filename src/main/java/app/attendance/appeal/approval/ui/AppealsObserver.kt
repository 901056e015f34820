/*
 * Applies each mapped appeals result to the fragment: it hides the progress bar, reports failures
 * with a snackbar, and otherwise fills both list adapters and toggles the empty-state label.
 */
package app.attendance.appeal.approval.ui

import android.view.View
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi

internal class AppealsObserver(val fragment: AttendanceAppealApprovalFragment) : Observer<ResponseWrapper<*>> {
    override fun onChanged(wrapper: ResponseWrapper<*>) {
        fragment.progressBar.visibility = View.GONE
        if (wrapper.wasFailure()) {
            fragment.showSnackbar("Couldn't get appeals")
        } else {
            // The wrapper is untyped, so the payload is cast to the UI list, and a null payload is
            // treated as an empty list.
            val appeals: List<AttendanceAppealApprovalUi> =
                wrapper.obj as List<AttendanceAppealApprovalUi>?
                    ?: emptyList<AttendanceAppealApprovalUi>()

            if (appeals.isEmpty()) {
                fragment.emptyState.text = "No Appeals Found"
                fragment.emptyState.visibility = View.VISIBLE
            } else {
                fragment.emptyState.visibility = View.GONE
            }

            // Both adapters get the same items; which list the user sees depends on the spinner
            // selection handled in ApprovalTypeSelectedListener.
            fragment.pendingAdapter.run {
                this.pendingAppeals.clear()
                this.pendingAppeals.addAll(appeals)
                this.notifyDataSetChanged()
            }

            fragment.completedAdapter.run {
                this.appeals.clear()
                this.appeals.addAll(appeals)
                this.notifyDataSetChanged()
            }
        }
    }
}
