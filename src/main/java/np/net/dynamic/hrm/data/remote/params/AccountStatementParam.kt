/*
 * Gson request body that pairs the logged-in employee's id with a fixed pass key under the keys
 * EmployeeId and PassKey; getDefault reads the id from AppUtils.getLoginResponse() on each call.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class AccountStatementParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {

    companion object {
        fun getDefault(): AccountStatementParam {
            return AccountStatementParam(passKey = "YOUR_PASS_KEY", employeeId = AppUtils.getLoginResponse().employeeId)
        }
    }
}
