/*
 * Starts an asynchronous appeals request for the selected type and date range and shows the
 * progress bar, which AppealsObserver hides when the result arrives.
 */
package app.attendance.appeal.approval.ui

import android.view.View
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalParam

internal class FetchAppealsClickListener(val fragment: AttendanceAppealApprovalFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val approvalTypeId = fragment.selectedApprovalType.id.toString()
        val viewModel = fragment.viewModel
        val repository = viewModel.repository
        // Without a spinner selection, the type id sent is "-1".
        val param = AttendanceAppealApprovalParam.getDefault(viewModel.dateText, viewModel.timeText, approvalTypeId)
        repository.getApiEndpoints().getAttendanceAppealsForApproval(param)
            .enqueue(AppealsCallback(repository))

        fragment.progressBar.visibility = View.VISIBLE
    }
}
