package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import app.format.AppUtils
import com.google.gson.annotations.SerializedName as b

data class ConfirmAttendanceAppealApprovalParam(
    @b("ApprovedType")
    var approvedType: Int = 0,
    @b("EmployeeId")
    var employeeId: Int = 0,
    @b("LeaveRequestId")
    var leaveRequestId: Int = 0,
    @b("PassKey")
    var passKey: String = "",
    @b("Remarks")
    var remarks: String = "",
    @b("UserName")
    var userName: String = ""
) {
    companion object{
        /**
         * Only employeeId and userName come from the current login response, which is read on each
         * call. The other fields copy the arguments unchanged.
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
