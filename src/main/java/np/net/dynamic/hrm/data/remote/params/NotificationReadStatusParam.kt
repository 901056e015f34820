/*
 * Gson request body naming one record by a string AutoId, sent together with the EmployeeId and
 * PassKey fields.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName

data class NotificationReadStatusParam(
    @SerializedName("AutoId")
    var autoId: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
)
