/*
 * Flips the item's expanded flag and asks the adapter to rebind only that row, so the details area
 * opens or closes.
 */
package app.leave.approval

import android.view.View
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi

class ExpandToggleListener(
    private val owner: LeaveApprovalAdapter2,
    private val item: LeaveRequestApprovalListUi,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.expanded = !item.expanded
        owner.notifyItemChanged(position)
    }
}
