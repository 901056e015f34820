/*
 * Gson body with PassKey and EmployeeId, whose constructor takes the pass key first.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class GetLeaveBalanceParam(
    @SerializedName("PassKey")
    var passKey: String? = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0
) {
    companion object {
        /**
         * Reads the employee id from AppUtils.getLoginResponse() at call time.
         */
        fun getDefault() = GetLeaveBalanceParam(
            "YOUR_PASS_KEY",
            AppUtils.getLoginResponse().employeeId
        )

    }
}
