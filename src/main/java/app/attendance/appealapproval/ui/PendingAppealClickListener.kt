/*
 * Handles the details button: it saves the trimmed remarks and the spinner choice into the appeal,
 * flips isExpanded, then rebinds the row so the typed input comes back in the new layout.
 */
package app.attendance.appealapproval.ui

import android.view.View
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi

internal class PendingAppealClickListener(
  private val adapter: PendingAppealAdapter,
  private val appeal: AttendanceAppealApprovalUi,
  private val holder: PendingAppealAdapter.PendingAppealViewHolder,
  private val position: Int
) : View.OnClickListener {

  // PUBLIC FUNCTIONS
  override fun onClick(v: View?) {
    appeal.etRemarksValue = holder.remarksInput.text.toString().trim()
    appeal.selectedApprovalTypeIndex = when ((holder.approvalSpinner.selectedItem as PendingAppealAdapter.ApprovalType).id) {
      2 -> /* Approve */
        0
      3 -> /* Cancel */
        1
      4 -> /* Reject */
        2
      else -> 0
    }
    // Toggled after saving the input, so the rebind that follows restores the remarks and spinner
    // position.
    appeal.isExpanded = !appeal.isExpanded
    adapter.notifyItemChanged(position)
  }
}
