/*
 * Gson request body with mutable, defaulted EmployeeId and PassKey fields, serialized under
 * capitalized keys.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName

data class PendingLeaveApprovalCountParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
)
