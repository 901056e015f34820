/*
 * Shows the fragment's loading state and reloads approval requests for the fragment's selected
 * position. The result goes to the fragment's approval observer.
 */
package app.leave.approval

import android.view.View

class RefreshClickListener(
    private val fragment: LeaveApprovalFragment
) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.showLoading()
        fragment.viewModelLazy.loadApprovalWrapper(fragment.selectedPosition)
            .observe(fragment.viewLifecycleOwner, fragment.approvalRequestsObserver)
    }

}
