/*
 * Gson request body sending EmployeeId and PassKey, each defaulted so it can be built without
 * arguments.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName

data class NotificationLogUnreadCountParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
)
