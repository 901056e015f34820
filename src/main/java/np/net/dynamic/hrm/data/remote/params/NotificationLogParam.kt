/*
 * Gson request body that pairs an employee id with a pass key under capitalized JSON names.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName

data class NotificationLogParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
)
