/*
 * Gson request body of an employee id and a pass key; getDefault fills the id from the current
 * login response when called, and both fields stay mutable afterward.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class EmployeeListParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {

    companion object {
        fun getDefault(): EmployeeListParam {
            return EmployeeListParam(
                employeeId = AppUtils.getLoginResponse().employeeId,
                passKey = "YOUR_PASS_KEY"
            )
        }
    }
}
