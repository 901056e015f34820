/*
 * Reacts to a spinner choice by showing the pending list for the first entry and the completed
 * list for any other, clearing both adapters and recording the chosen type for the next fetch.
 */
package app.attendance.appeal.approval.ui

import android.view.View
import android.widget.AdapterView

internal class ApprovalTypeSelectedListener(val fragment: AttendanceAppealApprovalFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is Pending, the first item added in onViewCreated.
        if (position == 0) {
            fragment.rvPendingAppeals.visibility = View.VISIBLE
            fragment.rvCompletedAppeals.visibility = View.INVISIBLE
        } else {
            fragment.rvCompletedAppeals.visibility = View.VISIBLE
            fragment.rvPendingAppeals.visibility = View.INVISIBLE
        }

        // Results from the previous type are cleared so nothing stale shows until the user fetches
        // again.
        fragment.pendingAdapter.run {
            this.pendingAppeals.clear()
            this.notifyDataSetChanged()
        }
        fragment.completedAdapter.run {
            this.appeals.clear()
            this.notifyDataSetChanged()
        }

        fragment.selectedApprovalType = fragment.spApprovalTypes.selectedItem as AttendanceAppealApprovalFragment.ApprovalType
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // Nothing to do
    }
}
