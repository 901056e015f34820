/*
 * Gson request body that sends the employee id and pass key under PascalCase JSON keys.
 */
package np.net.dynamic.hrm.data.remote.params.leave

import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class LeaveApprovalTypeParam(

    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    @SerializedName("PassKey")
    var passKey: String = ""

) {
    companion object {
        /**
         * The getter builds a new instance on every access, so it reads the login response's
         * employee id at that moment.
         */
        val default: LeaveApprovalTypeParam
            get() = LeaveApprovalTypeParam(
                AppUtils.getLoginResponse().employeeId,
                "YOUR_PASS_KEY"
            )
    }
}
