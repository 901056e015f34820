package np.net.dynamic.hrm.data.remote.response.log

import com.google.gson.annotations.SerializedName as b

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor on the
 * JVM. Each property's default is empty or zero, yet every type is nullable, so readers still have
 * to handle null when a value is assigned explicitly. The data-class equals, hashCode and copy
 * cover all of these properties, including the unannotated isExpanded. Toggling it makes an
 * otherwise identical record compare unequal. All properties are var, so changing one after the
 * object has been put in a hash-based set or map key leaves it in the wrong bucket.
 */
data class AppAttendanceLogResponse(
    var isExpanded: Boolean = false,

    @field:b("Branch")
    var branch: String? = "",

    @field:b("Department")
    var department: String? = "",

    @field:b("Designation")
    var designation: String? = "",

    @field:b("HQ")
    var headquarter: String? = "",

    @field:b("EmailId")
    var emailId: String? = "",

    @field:b("EmpCode")
    var empCode: String? = "",

    @field:b("EmployeeId")
    var employeeId: Int? = 0,

    @field:b("EnrollNumber")
    var enrollNumber: Int? = 0,

    @field:b("InPhoto1")
    var inPhoto1: String? = "",

    @field:b("InPhoto2")
    var inPhoto2: String? = "",

    @field:b("InPhoto3")
    var inPhoto3: String? = "",

    @field:b("InPhoto4")
    var inPhoto4: String? = "",

    @field:b("InPhoto5")
    var inPhoto5: String? = "",

    @field:b("InRemarks1")
    var inRemarks1: String? = "",

    @field:b("InRemarks2")
    var inRemarks2: String? = "",

    @field:b("InRemarks3")
    var inRemarks3: String? = "",

    @field:b("InRemarks4")
    var inRemarks4: String? = "",

    @field:b("InRemarks5")
    var inRemarks5: String? = "",

    @field:b("InTime1")
    var inTime1: String? = "",

    @field:b("InTime2")
    var inTime2: String? = "",

    @field:b("InTime3")
    var inTime3: String? = "",

    @field:b("InTime4")
    var inTime4: String? = "",

    @field:b("InTime5")
    var inTime5: String? = "",

    @field:b("InTimeLocation1")
    var inTimeLocation1: String? = "",

    @field:b("InTimeLocation2")
    var inTimeLocation2: String? = "",

    @field:b("InTimeLocation3")
    var inTimeLocation3: String? = "",

    @field:b("InTimeLocation4")
    var inTimeLocation4: String? = "",

    @field:b("InTimeLocation5")
    var inTimeLocation5: String? = "",

    @field:b("IsSuccess")
    var isSuccess: Boolean? = false,

    @field:b("Name")
    var name: String? = "",

    @field:b("OfficeContact")
    var officeContact: String? = "",

    @field:b("OutPhoto1")
    var outPhoto1: String? = "",

    @field:b("OutPhoto2")
    var outPhoto2: String? = "",

    @field:b("OutPhoto3")
    var outPhoto3: String? = "",

    @field:b("OutPhoto4")
    var outPhoto4: String? = "",

    @field:b("OutPhoto5")
    var outPhoto5: String? = "",

    @field:b("OutRemarks1")
    var outRemarks1: String? = "",

    @field:b("OutRemarks2")
    var outRemarks2: String? = "",

    @field:b("OutRemarks3")
    var outRemarks3: String? = "",

    @field:b("OutRemarks4")
    var outRemarks4: String? = "",

    @field:b("OutRemarks5")
    var outRemarks5: String? = "",

    @field:b("OutTime1")
    var outTime1: String? = "",

    @field:b("OutTime2")
    var outTime2: String? = "",

    @field:b("OutTime3")
    var outTime3: String? = "",

    @field:b("OutTime4")
    var outTime4: String? = "",

    @field:b("OutTime5")
    var outTime5: String? = "",

    @field:b("OutTimeLocation1")
    var outTimeLocation1: String? = "",

    @field:b("OutTimeLocation2")
    var outTimeLocation2: String? = "",

    @field:b("OutTimeLocation3")
    var outTimeLocation3: String? = "",

    @field:b("OutTimeLocation4")
    var outTimeLocation4: String? = "",

    @field:b("OutTimeLocation5")
    var outTimeLocation5: String? = "",

    @field:b("PersonalContact")
    var personalContact: String? = "",

    @field:b("ResponseMSG")
    var responseMSG: String? = "",

    @field:b("SNo")
    var sNo: Int? = 0,

    @field:b("UserId")
    var userId: Int? = 0,

    @field:b("UserName")
    var userName: String? = ""
)
