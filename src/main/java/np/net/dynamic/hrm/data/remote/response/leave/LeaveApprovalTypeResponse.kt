/*
 * Holds one leave approval type that Gson reads from the JSON keys Id and Name.
 */
package np.net.dynamic.hrm.data.remote.response.leave

import com.google.gson.annotations.SerializedName

data class LeaveApprovalTypeResponse(
    @SerializedName("Id")
    var id: Int = 0,

    @SerializedName("Name")
    var name: String = ""

)
