package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import com.google.gson.annotations.SerializedName as b

/**
 * The defaults of false and empty text mean a bare instance reads as not successful.
 */
data class ConfirmAttendanceAppealApprovalResponse(
    @b("IsSuccess")
    var isSuccess: Boolean = false,
    @b("ResponseMSG")
    var responseMSG: String = ""
)
