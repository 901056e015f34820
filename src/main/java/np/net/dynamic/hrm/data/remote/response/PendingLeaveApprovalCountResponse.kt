/*
 * Holds the server's reply with the pending leave approval count, filled by Gson from the
 * annotated keys.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class PendingLeaveApprovalCountResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponeValues")
    var responeValues: String = "",
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
)
