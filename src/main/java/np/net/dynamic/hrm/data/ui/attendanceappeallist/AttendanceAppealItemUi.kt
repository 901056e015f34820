/*
 * Carries one attendance appeal as mutable properties: the employee's identity, organisation and
 * contact details, punch and log times each in AD and BS forms, the reason and in/out mode, and
 * the approval outcome. Fields default to empty or zero values, except responseMSG and userName,
 * which are typed Any and default to a bare Any instance.
 */
package np.net.dynamic.hrm.data.ui.attendanceappeallist

class AttendanceAppealItemUi(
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
    var userId: Int = 0,
    var userName: Any = Any()
)
