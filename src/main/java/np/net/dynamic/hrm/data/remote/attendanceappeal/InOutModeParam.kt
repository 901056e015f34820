/*
 * Request body carrying an employee id and pass key; getDefault fills both, reading the id from
 * the current login response.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeal

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class InOutModeParam(
    @SerializedName("EmployeeId")
    var employeeId:Int=0,
    @SerializedName("PassKey")
    var passKey:String=""
){
    /**
     * Builds and returns a fresh object on each call, leaving this instance's own fields
     * unchanged.
     */
    fun getDefault():InOutModeParam{
        val param=InOutModeParam()
        param.employeeId= AppUtils.getLoginResponse().employeeId
        param.passKey= "YOUR_PASS_KEY"
        return param;
    }
}
