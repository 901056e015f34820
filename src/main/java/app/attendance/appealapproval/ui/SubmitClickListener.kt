package app.attendance.appealapproval.ui

import android.view.View
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi

class SubmitClickListener(
    private val viewHolder: PendingAppealAdapter.PendingAppealViewHolder,
    private val appeal: AttendanceAppealApprovalUi
) : View.OnClickListener {
    /**
     * Blank or whitespace-only remarks stop the submission and set an error on the layout instead.
     * The spinner's selected item must be an ApprovalType, or the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        // Remove leading and trailing whitespace from the remarks
        val remarks: String = viewHolder.remarksInput.text.toString().trim()
        // If the remarks are blank, show an error message and return
        if(remarks.isBlank()) {
            viewHolder.remarksLayout.error = "Please enter remarks"
            return
        }
        // Receives the trimmed remarks, the appeal's tranId, the adapter position, then the selected
        // type's id and name.
        viewHolder.listener.onApprove(
            remarks,
            appeal.tranId,
            viewHolder.adapterPosition,
            (viewHolder.approvalSpinner.selectedItem as PendingAppealAdapter.ApprovalType).id,
            (viewHolder.approvalSpinner.selectedItem as PendingAppealAdapter.ApprovalType).approvalName
        )
    }
}
