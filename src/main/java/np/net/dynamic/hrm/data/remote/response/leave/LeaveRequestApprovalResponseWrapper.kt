/*
 * Pairs the leave approval types with the leave requests awaiting approval, and both lists start
 * empty.
 */
package np.net.dynamic.hrm.data.remote.response.leave

data class LeaveRequestApprovalResponseWrapper (
    var approvalTypes: List<LeaveApprovalTypeResponse> = emptyList(),
    var requestList: List<LeaveRequestForApprovalResponse> = emptyList()
){
    /**
     * Resets both lists to empty, not null.
     */
    fun clear(){
        approvalTypes = emptyList()
        requestList = emptyList()
    }
}
