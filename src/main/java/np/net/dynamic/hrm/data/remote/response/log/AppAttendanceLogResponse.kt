/*
 * Holds one employee's attendance log record as Gson reads it from a JSON response: employee and
 * contact details, a success flag with a response message, and five numbered slots each for
 * clock-in and clock-out. Each slot has a time, a photo, remarks and a location. The numbered
 * properties match only by their suffix, so slot 3 of a day is inTime3 paired with outTime3. Every
 * property is a mutable var, so the record can be changed in place after parsing.
 */
package np.net.dynamic.hrm.data.remote.response.log

import com.google.gson.annotations.SerializedName

data class AppAttendanceLogResponse(
    var isExpanded: Boolean = false,

    @field:SerializedName("Branch")
    var branch: String? = "",

    @field:SerializedName("Department")
    var department: String? = "",

    @field:SerializedName("Designation")
    var designation: String? = "",

    @field:SerializedName("HQ")
    var headquarter: String? = "",

    @field:SerializedName("EmailId")
    var emailId: String? = "",

    @field:SerializedName("EmpCode")
    var empCode: String? = "",

    @field:SerializedName("EmployeeId")
    var employeeId: Int? = 0,

    @field:SerializedName("EnrollNumber")
    var enrollNumber: Int? = 0,

    @field:SerializedName("InPhoto1")
    var inPhoto1: String? = "",

    @field:SerializedName("InPhoto2")
    var inPhoto2: String? = "",

    @field:SerializedName("InPhoto3")
    var inPhoto3: String? = "",

    @field:SerializedName("InPhoto4")
    var inPhoto4: String? = "",

    @field:SerializedName("InPhoto5")
    var inPhoto5: String? = "",

    @field:SerializedName("InRemarks1")
    var inRemarks1: String? = "",

    @field:SerializedName("InRemarks2")
    var inRemarks2: String? = "",

    @field:SerializedName("InRemarks3")
    var inRemarks3: String? = "",

    @field:SerializedName("InRemarks4")
    var inRemarks4: String? = "",

    @field:SerializedName("InRemarks5")
    var inRemarks5: String? = "",

    @field:SerializedName("InTime1")
    var inTime1: String? = "",

    @field:SerializedName("InTime2")
    var inTime2: String? = "",

    @field:SerializedName("InTime3")
    var inTime3: String? = "",

    @field:SerializedName("InTime4")
    var inTime4: String? = "",

    @field:SerializedName("InTime5")
    var inTime5: String? = "",

    @field:SerializedName("InTimeLocation1")
    var inTimeLocation1: String? = "",

    @field:SerializedName("InTimeLocation2")
    var inTimeLocation2: String? = "",

    @field:SerializedName("InTimeLocation3")
    var inTimeLocation3: String? = "",

    @field:SerializedName("InTimeLocation4")
    var inTimeLocation4: String? = "",

    @field:SerializedName("InTimeLocation5")
    var inTimeLocation5: String? = "",

    @field:SerializedName("IsSuccess")
    var isSuccess: Boolean? = false,

    @field:SerializedName("Name")
    var name: String? = "",

    @field:SerializedName("OfficeContact")
    var officeContact: String? = "",

    @field:SerializedName("OutPhoto1")
    var outPhoto1: String? = "",

    @field:SerializedName("OutPhoto2")
    var outPhoto2: String? = "",

    @field:SerializedName("OutPhoto3")
    var outPhoto3: String? = "",

    @field:SerializedName("OutPhoto4")
    var outPhoto4: String? = "",

    @field:SerializedName("OutPhoto5")
    var outPhoto5: String? = "",

    @field:SerializedName("OutRemarks1")
    var outRemarks1: String? = "",

    @field:SerializedName("OutRemarks2")
    var outRemarks2: String? = "",

    @field:SerializedName("OutRemarks3")
    var outRemarks3: String? = "",

    @field:SerializedName("OutRemarks4")
    var outRemarks4: String? = "",

    @field:SerializedName("OutRemarks5")
    var outRemarks5: String? = "",

    @field:SerializedName("OutTime1")
    var outTime1: String? = "",

    @field:SerializedName("OutTime2")
    var outTime2: String? = "",

    @field:SerializedName("OutTime3")
    var outTime3: String? = "",

    @field:SerializedName("OutTime4")
    var outTime4: String? = "",

    @field:SerializedName("OutTime5")
    var outTime5: String? = "",

    @field:SerializedName("OutTimeLocation1")
    var outTimeLocation1: String? = "",

    @field:SerializedName("OutTimeLocation2")
    var outTimeLocation2: String? = "",

    @field:SerializedName("OutTimeLocation3")
    var outTimeLocation3: String? = "",

    @field:SerializedName("OutTimeLocation4")
    var outTimeLocation4: String? = "",

    @field:SerializedName("OutTimeLocation5")
    var outTimeLocation5: String? = "",

    @field:SerializedName("PersonalContact")
    var personalContact: String? = "",

    @field:SerializedName("ResponseMSG")
    var responseMSG: String? = "",

    @field:SerializedName("SNo")
    var sNo: Int? = 0,

    @field:SerializedName("UserId")
    var userId: Int? = 0,

    @field:SerializedName("UserName")
    var userName: String? = ""
)
