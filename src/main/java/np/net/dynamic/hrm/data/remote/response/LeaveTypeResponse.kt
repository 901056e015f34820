/*
 * Maps one leave type from JSON through Gson; every field has a default, so the class gets a
 * no-argument constructor.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class LeaveTypeResponse(
    @SerializedName("Code")
    var code: String = "",
    @SerializedName("LeaveId")
    var leaveId: Int = 0,
    @SerializedName("Name")
    var name: String = ""
) {
    companion object {
        /**
         * Gives a blank instance with empty code and name and leaveId zero.
         */
        fun new(): LeaveTypeResponse = LeaveTypeResponse()
    }
}
