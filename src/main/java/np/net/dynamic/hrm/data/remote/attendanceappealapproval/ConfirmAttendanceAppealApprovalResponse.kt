/*
 * Holds the reply to a confirmation request. Any JSON key that is absent leaves isSuccess false
 * and responseMSG empty.
 */
package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import com.google.gson.annotations.SerializedName

data class ConfirmAttendanceAppealApprovalResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
)
