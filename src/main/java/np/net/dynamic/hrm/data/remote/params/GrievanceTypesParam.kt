/*
 * Request body carrying just an employee id and pass key, which Gson writes under the EmployeeId
 * and PassKey keys.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class GrievanceTypesParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {
    companion object {
        /**
         * Built from the current login response's employee id and a fixed key string, each time it
         * is called.
         */
        fun getDefault(): GrievanceTypesParam
                = GrievanceTypesParam(
            employeeId = AppUtils.getLoginResponse().employeeId,
            passKey = "YOUR_PASS_KEY"
        )
    }
}
