/*
 * Reacts to a new status choice in the spinner. It shows the matching list, empties both adapters
 * and stores the status for the next load.
 */
package app.leave.approval

import android.view.View
import android.widget.AdapterView

class SpinnerSelectionListener(private val fragment: LeaveApprovalFragment): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            fragment.rvPendingRequests.visibility = View.VISIBLE
            fragment.rvLeaveRequests.visibility = View.INVISIBLE
        } else {
            fragment.rvLeaveRequests.visibility = View.VISIBLE
            fragment.rvPendingRequests.visibility = View.INVISIBLE
        }
        // Both lists are emptied so rows from the previous status are not shown under the new one.
        fragment.pendingAdapter.approvals.clear()
        fragment.pendingAdapter.notifyDataSetChanged()

        fragment.leaveRequestsAdapter.items.clear()
        fragment.leaveRequestsAdapter.notifyDataSetChanged()
        // The position counts from zero, so Pending (0) becomes 1 and Rejected (3) becomes 4;
        // nothing is reloaded here.
        fragment.selectedPosition = position + 1
    }
}
