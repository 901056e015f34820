/*
 * Request body with the same two fields as the grievance types request, serialized by Gson as
 * EmployeeId and PassKey.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class GrievanceUserListParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
){
    companion object {
        /**
         * The employee id comes from the login response when this runs, so the call needs a stored
         * login.
         */
        fun getDefault(): GrievanceUserListParam
             = GrievanceUserListParam(
                     employeeId = AppUtils.getLoginResponse().employeeId,
                    passKey = "YOUR_PASS_KEY"
            )
    }


}
