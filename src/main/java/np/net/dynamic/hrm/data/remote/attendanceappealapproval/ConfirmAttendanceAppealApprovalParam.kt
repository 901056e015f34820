/*
 * Builds the JSON request body that confirms a decision on an attendance appeal. Gson writes each
 * property under the key named in its SerializedName annotation. getDefault reads the employee id
 * and user name from AppUtils.getLoginResponse(), so a login response must exist before it is
 * called.
 */
package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class ConfirmAttendanceAppealApprovalParam(
    @SerializedName("ApprovedType")
    var approvedType: Int = 0,
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("LeaveRequestId")
    var leaveRequestId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("UserName")
    var userName: String = ""
) {
    companion object{
        /**
         * The caller supplies only the decision type, request id and remarks. getLoginResponse()
         * is called once for each identity field, and the pass key is a fixed literal.
         */
        fun getDefault(approvedType: Int, leaveRequestId: Int, remarks: String): ConfirmAttendanceAppealApprovalParam {
            return ConfirmAttendanceAppealApprovalParam(
                approvedType = approvedType,
                employeeId = AppUtils.getLoginResponse().employeeId,
                leaveRequestId = leaveRequestId,
                passKey = "YOUR_PASS_KEY",
                remarks = remarks,
                userName = AppUtils.getLoginResponse().name
            )
        }
    }
}
