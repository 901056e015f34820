/*
 * Request body with an employee id and pass key, which Gson writes under the names EmployeeId and
 * PassKey.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class ExpenseCategoryParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {
    companion object {
        /**
         * Reads the employee id from AppUtils.getLoginResponse() at call time.
         */
        fun getDefault() = ExpenseCategoryParam(
            AppUtils.getLoginResponse().employeeId,
            "YOUR_PASS_KEY"
        )
    }
}
