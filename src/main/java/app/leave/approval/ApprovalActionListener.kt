/*
 * Handles an approve, cancel or reject action on one pending leave request. It checks the chosen
 * approval type and the remarks, and a failed check only shows a snackbar. Otherwise it builds a
 * PutLeaveApprovalParam from the row and the logged-in user and hands it to the fragment's view
 * model repository. It then connects the repository's message LiveData to the fragment's message
 * observer and removes the row from the adapter.
 */
package app.leave.approval

import app.format.AppUtils
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import np.net.dynamic.hrm.data.remote.params.leave.PutLeaveApprovalParam

class ApprovalActionListener(
    private val adapter: LeaveApprovalAdapter,
    private val fragment: LeaveApprovalFragment
) :
    LeaveApprovalAdapter.ApprovalActionListener {
    /**
     * buttonPosition is used as the index into adapter.approvals, so it must be a valid index in
     * that list.
     */
    override fun onApprovalAction(
        leaveRequestApprovalListUi: LeaveRequestApprovalListUi,
        buttonPosition: Int
    ) {
        AppLog.i("clicked at $buttonPosition and the model is -> $leaveRequestApprovalListUi")

        // A value of 1 is rejected as an invalid approval type, for example when the user has not
        // picked a type.
        if (leaveRequestApprovalListUi.approvedType == 1) {
            fragment.showSnackbar("Select a valid approval type.")
            return
        }

        if (leaveRequestApprovalListUi.approvedRemarks.trim().isEmpty()) {
            fragment.showSnackbar("Please fill the remarks field")
            return
        }

        AppLog.i("Just before uploading the model")
        // Records the chosen action's name on the fragment before the upload starts.
        fragment.actionName = leaveRequestApprovalListUi.approvedTypeName
        val viewModel = fragment.viewModelLazy
        val param = PutLeaveApprovalParam()
        param.approvedType = leaveRequestApprovalListUi.approvedType
        param.leaveRequestId = leaveRequestApprovalListUi.leaveRequestId
        param.remarks = leaveRequestApprovalListUi.approvedRemarks
        param.userName = AppUtils.getLoginResponse().name
        param.employeeId = AppUtils.getLoginResponse().employeeId
        param.passKey = "YOUR_PASS_KEY"
        AppLog.i(
            "we are approving this [ approvedType: ${param.approvedType} | leaveRequestId: " +
                    "${param.leaveRequestId} | employeeId: ${param.employeeId} ]"
        )
        val repository = viewModel.repository
        repository.lastMessage = ""
        val params = arrayListOf(param)
        // Upload only when every parameter carries remarks
        var allRemarksFilled = true
        for (checkedParam in params) {
            AppLog.i("checking $checkedParam")
            if (checkedParam.remarks.isBlank()) {
                allRemarksFilled = false
                break
            }
        }
        // When a remark is blank, the repository is not called and the prompt reaches the fragment
        // through the same message LiveData.
        if (allRemarksFilled) {
            repository.approveLeaveRequests(params)
        } else {
            repository.messageLiveData.postValue("Please input all the required remarks.")
        }
        repository.messageLiveData.observe(
            fragment.viewLifecycleOwner,
            fragment.messageObserver
        )
        // The row is removed straight away, without waiting for the upload result, so the list
        // shrinks even if the request later fails.
        with(adapter) {
            val removed = approvals[buttonPosition]
            approvals.remove(removed)
            notifyItemRangeRemoved(buttonPosition, 1)
        }
    }

}
