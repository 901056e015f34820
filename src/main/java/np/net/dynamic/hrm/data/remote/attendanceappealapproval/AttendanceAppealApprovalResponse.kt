/*
 * Carries one attendance appeal approval record as Gson reads it from JSON, with each property
 * bound to a JSON key through its @SerializedName annotation.
 */
package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build the object through it, and any key missing from the JSON then keeps its default of an
 * empty string, false or 0. The responseMSG and userName properties are typed Any, so Gson fills
 * them with whatever the JSON holds there: a String, a Double for a number, a map for an object or
 * a list for an array.
 */
data class AttendanceAppealApprovalResponse(
    @SerializedName("ApprovedByUser")
    var approvedByUser: String = "",
    @SerializedName("ApprovedDateTimeAD")
    var approvedDateTimeAD: String = "",
    @SerializedName("ApprovedDateTimeBS")
    var approvedDateTimeBS: String = "",
    @SerializedName("ApprovedRemarks")
    var approvedRemarks: String = "",
    @SerializedName("ApprovedType")
    var approvedType: String = "",
    @SerializedName("Branch")
    var branch: String = "",
    @SerializedName("ContactNo")
    var contactNo: String = "",
    @SerializedName("Department")
    var department: String = "",
    @SerializedName("Designation")
    var designation: String = "",
    @SerializedName("EmailId")
    var emailId: String = "",
    @SerializedName("EmployeeCode")
    var employeeCode: String = "",
    @SerializedName("InOutMode")
    var inOutMode: String = "",
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("Location")
    var location: String = "",
    @SerializedName("LogDateTimeAD")
    var logDateTimeAD: String = "",
    @SerializedName("LogDateTimeBS")
    var logDateTimeBS: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("PunchDateTimeAD")
    var punchDateTimeAD: String = "",
    @SerializedName("PunchDateTimeBS")
    var punchDateTimeBS: String = "",
    @SerializedName("Reason")
    var reason: String = "",
    @SerializedName("ResponseMSG")
    var responseMSG: Any = Any(),
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("TranId")
    var tranId: Int = 0,
    @SerializedName("UserId")
    var userId: Int = 0,
    @SerializedName("UserName")
    var userName: Any = Any()
)
