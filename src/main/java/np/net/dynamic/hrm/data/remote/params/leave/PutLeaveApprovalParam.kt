/*
 * Gson request body of six PascalCase fields with empty or zero defaults; it has no companion
 * builder, so callers must fill in every value themselves.
 */
package np.net.dynamic.hrm.data.remote.params.leave

import com.google.gson.annotations.SerializedName

data class PutLeaveApprovalParam(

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
)
