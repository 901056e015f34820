/*
 * Request body sending an employee id, a UUID and a pass key.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

data class PutMExpDocumentsParam(
    @SerializedName("EmployeeId")
    var empId: Int = 0,
    @SerializedName("UUID")
    var uuid: String = "",
    @SerializedName("PassKey")
    var passKey: String = ""
)
