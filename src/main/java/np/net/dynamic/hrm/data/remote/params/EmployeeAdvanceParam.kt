/*
 * Gson request body with the keys EmployeeId and PassKey; getDefault takes the id from
 * AppUtils.getLoginResponse() at call time and sets a fixed pass key.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class EmployeeAdvanceParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {

    companion object {
        fun getDefault(): EmployeeAdvanceParam {
            return EmployeeAdvanceParam(
                employeeId = AppUtils.getLoginResponse().employeeId,
                passKey = "YOUR_PASS_KEY"
            )
        }
    }
}
