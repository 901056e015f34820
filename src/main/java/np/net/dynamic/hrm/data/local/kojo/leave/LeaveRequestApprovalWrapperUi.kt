package np.net.dynamic.hrm.data.local.kojo.leave

import java.util.ArrayList

/**
 * Data class holding the leave approval types and the leave approval requests.
 * @property approvalTypes the available approval types.
 * @property approvalRequests the leave requests awaiting approval.
 */
data class LeaveRequestApprovalWrapperUi(
    var approvalTypes: ArrayList<LeaveRequestApprovalTypeUi> = ArrayList(),
    var approvalRequests: ArrayList<LeaveRequestApprovalListUi> = ArrayList()
) {
    /**
     * Reports only the two list sizes, never the entries. For example, 3 types and 5 requests
     * print "Size: 3" and "Size: 5".
     */
    override fun toString(): String {
        return "{ LeaveRequestApprovalUi Size: ${approvalTypes.size}}, { LeaveRequestListUi Size: ${approvalRequests.size}}"
    }
}
