/*
 * Holds one attendance appeal approval entry: the employee's details, punch, log and approval
 * times in AD and BS forms, and the approval choice and remarks entered for it. Every property is
 * a mutable var with a default, so an empty instance can be filled in field by field.
 */
package np.net.dynamic.hrm.data.ui.attendanceappealapproval

/**
 * Equality and hashCode cover every property, so changing one after use as a map or set key loses
 * the entry; because responseMSG and userName default to separate Any() instances, two
 * default-built objects are never equal.
 */
data class AttendanceAppealApprovalUi(
    var isExpanded: Boolean = false,
    var selectedApprovalID: Int = 0,
    var etRemarksValue: String = "",
    var selectedApprovalTypeIndex: Int = 0,
    var approvedByUser: String = "",
    var approvedDateTimeAD: String = "",
    var approvedDateTimeBS: String = "",
    var approvedRemarks: String = "",
    var approvedType: String = "",
    var branch: String = "",
    var contactNo: String = "",
    var department: String = "",
    var designation: String = "",
    var emailId: String = "",
    var employeeCode: String = "",
    var inOutMode: String = "",
    var isSuccess: Boolean = false,
    var location: String = "",
    var logDateTimeAD: String = "",
    var logDateTimeBS: String = "",
    var name: String = "",
    var punchDateTimeAD: String = "",
    var punchDateTimeBS: String = "",
    var reason: String = "",
    var responseMSG: Any = Any(),
    var sNo: Int = 0,
    var tranId: Int = 0,
    var userId: Int = 0,
    var userName: Any = Any()
)
