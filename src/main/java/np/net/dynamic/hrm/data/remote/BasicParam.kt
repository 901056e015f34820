/*
 * Holds the employee id and pass key sent as a minimal request body, filled from the stored login
 * response.
 */
package np.net.dynamic.hrm.data.remote

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class BasicParam(
        @SerializedName("EmployeeId") var employeeId: Int = 0,
        @SerializedName("PassKey") var passKey: String = ""
) {
    companion object {
        fun getDefault(): BasicParam {
            // The id comes from the current login response, so this should be called after a
            // login.
            val employeeId = AppUtils.getLoginResponse().employeeId
            return BasicParam(employeeId, "YOUR_PASS_KEY")
        }
    }
}
