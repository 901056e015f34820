package app.attendance.appealapproval.ui

import android.view.View
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi

// ExpandClickListener handles when a user clicks the show details button of an item
// in the attendance appeal approval list
class ExpandClickListener(
    private val adapter: AppealsAdapter,
    private val appeal: AttendanceAppealApprovalUi,
    private val position: Int
) : View.OnClickListener {
    /**
     * The flag is stored on the item, so the next bind of this position shows the new state.
     */
    override fun onClick(v: View?) {
        // Toggle between expanded and collapsed state
        appeal.isExpanded = !appeal.isExpanded
        adapter.notifyItemChanged(position)
    }
}
