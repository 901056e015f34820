/*
 * Builds the request body that sends a pass key and an employee id for the monthly expenses claim
 * call.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import app.format.AppUtils
import app.log.AppLog
import com.google.gson.annotations.SerializedName

data class MonthlyExpensesClaimParam(
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    ) {
    companion object {
        /**
         * Reads the employee id from the stored login response twice, once to log it and once for
         * the body, and pairs it with a fixed pass key.
         */
        fun getDefault(): MonthlyExpensesClaimParam {
            val msg = "user id ${
                AppUtils.getLoginResponse().employeeId
            }"
            AppLog.i(msg)
            return MonthlyExpensesClaimParam(
                "PASS_KEY_PLACEHOLDER",
                AppUtils.getLoginResponse().employeeId,
            )
        }
    }
}
