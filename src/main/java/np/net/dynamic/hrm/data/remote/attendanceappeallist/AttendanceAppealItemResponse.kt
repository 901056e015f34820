/*
 * Holds one item of a list response, filled by Gson from JSON with each property bound to its key
 * through a SerializedName annotation on the backing field.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeallist

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, and any key missing from the JSON keeps its default of empty string, false or
 * zero. Date-times stay as unparsed strings in AD and BS pairs. The two properties typed Any take
 * whatever Gson's generic object mapping yields for the JSON value, such as a String, Double, list
 * or map, so callers must check the runtime type.
 */
data class AttendanceAppealItemResponse(
    @field:SerializedName("ApprovedByUser")
    var approvedByUser: String = "",
    @field:SerializedName("ApprovedDateTimeAD")
    var approvedDateTimeAD: String = "",
    @field:SerializedName("ApprovedDateTimeBS")
    var approvedDateTimeBS: String = "",
    @field:SerializedName("ApprovedRemarks")
    var approvedRemarks: String = "",
    @field:SerializedName("ApprovedType")
    var approvedType: String = "",
    @field:SerializedName("Branch")
    var branch: String = "",
    @field:SerializedName("ContactNo")
    var contactNo: String = "",
    @field:SerializedName("Department")
    var department: String = "",
    @field:SerializedName("Designation")
    var designation: String = "",
    @field:SerializedName("EmailId")
    var emailId: String = "",
    @field:SerializedName("EmployeeCode")
    var employeeCode: String = "",
    @field:SerializedName("InOutMode")
    var inOutMode: String = "",
    @field:SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @field:SerializedName("Location")
    var location: String = "",
    @field:SerializedName("LogDateTimeAD")
    var logDateTimeAD: String = "",
    @field:SerializedName("LogDateTimeBS")
    var logDateTimeBS: String = "",
    @field:SerializedName("Name")
    var name: String = "",
    @field:SerializedName("PunchDateTimeAD")
    var punchDateTimeAD: String = "",
    @field:SerializedName("PunchDateTimeBS")
    var punchDateTimeBS: String = "",
    @field:SerializedName("Reason")
    var reason: String = "",
    @field:SerializedName("ResponseMSG")
    var responseMSG: Any = Any(),
    @field:SerializedName("SNo")
    var sNo: Int = 0,
    @field:SerializedName("UserId")
    var userId: Int = 0,
    @field:SerializedName("UserName")
    var userName: Any = Any()
)
