/*
 * Gson model of one employee entry in a list reply, holding ids, enrollment number, name, email,
 * department and office and personal contact numbers.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Department alone is declared nullable, so callers must allow for it being null; the other fields
 * default to empty or zero when their key is absent.
 */
data class EmployeeListResponse(
    @SerializedName("Department")
    var department: String? = "",
    @SerializedName("EmailId")
    var emailId: String = "",
    @SerializedName("EmpCode")
    var empCode: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("EnrollNumber")
    var enrollNumber: Int = 0,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("OfficeContactNo")
    var officeContactNo: String = "",
    @SerializedName("PersonalContactNo")
    var personalContactNo: String = ""
)
