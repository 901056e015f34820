/*
 * Request body serialized by Gson, with each SerializedName setting the JSON key; getDefault
 * builds one from caller values, the logged-in employee's id and a fixed pass key.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeal

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class AttendanceAppealParam(

    @SerializedName("EmployeeId")
    var employeeId: Int=0,

    @SerializedName("InOutModeId")
    var inOutModeId: Int=0,

    @SerializedName("PassKey")
    var passKey: String="",

    @SerializedName("PunchDateTime")
    var punchDateTime: String="",

    @SerializedName("Reason")
    var reason: String=""
){
    /**
     * Ignores this instance's fields and returns a new object, so it works on any instance,
     * including an all-default one.
     */
    fun getDefault(inOutModeId:Int,punchDateTime:String,reason:String) : AttendanceAppealParam{
        return AttendanceAppealParam(AppUtils.getLoginResponse().employeeId,
           inOutModeId,"YOUR_PASS_KEY",punchDateTime,reason)
    }
}
