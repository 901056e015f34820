/*
 * Gson-parsed result of an attendance appeal: a success flag plus the server's message.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeal

import com.google.gson.annotations.SerializedName

data class AttendanceAppealResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean=false,

    @SerializedName("ResponseMSG")
    var responseMSG: String=""
)
