/*
 * Carries the outcome of a leave approval call: a success flag and message read from the named
 * JSON keys.
 */
package np.net.dynamic.hrm.data.remote.response.leave

import com.google.gson.annotations.SerializedName

data class PutLeaveApprovalResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
)
