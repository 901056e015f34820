/*
 * Holds one JSON record that Gson fills by matching each @SerializedName key to a Kotlin property.
 * Renaming a property is harmless, but changing a key string breaks the mapping for that field.
 * The record pairs employee identity and contact fields with five numbered In groups and five
 * numbered Out groups, each with time, location, photo and remarks fields. It also carries an
 * IsSuccess flag and ResponseMSG text. Every constructor parameter has a default, so Kotlin emits
 * a no-argument constructor; Gson uses it, and keys absent from the JSON keep these defaults.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The In and Out fields come in sets numbered 1 to 5 by kind, such as inTime1 to inTime5 or
 * outPhoto1 to outPhoto5. Among the time fields, only inTime1 is non-null with an empty-string
 * default, so a missing InTime1 key reads as "" while missing later times stay null. The Int
 * fields employeeId, enrollNumber, sNo and userId default to 0, and isSuccess defaults to false.
 * Every field is a var, so code can change it after parsing.
 */
data class SyneFenNew(
    @SerializedName("Branch")
    var branch: String = "",
    @SerializedName("Department")
    var department: String = "",
    @SerializedName("Designation")
    var designation: String = "",
    @SerializedName("EmailId")
    var emailId: String = "",
    @SerializedName("EmpCode")
    var empCode: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("EnrollNumber")
    var enrollNumber: Int = 0,
    @SerializedName("InPhoto1")
    var inPhoto1: String? = null,
    @SerializedName("InPhoto2")
    var inPhoto2: String? = null,
    @SerializedName("InPhoto3")
    var inPhoto3: String? = null,
    @SerializedName("InPhoto4")
    var inPhoto4: String? = null,
    @SerializedName("InPhoto5")
    var inPhoto5: String? = null,
    @SerializedName("InRemarks1")
    var inRemarks1: String? = null,
    @SerializedName("InRemarks2")
    var inRemarks2: String? = null,
    @SerializedName("InRemarks3")
    var inRemarks3: String? = null,
    @SerializedName("InRemarks4")
    var inRemarks4: String? = null,
    @SerializedName("InRemarks5")
    var inRemarks5: String? = null,
    @SerializedName("InTime1")
    var inTime1: String = "",
    @SerializedName("InTime2")
    var inTime2: String? = null,
    @SerializedName("InTime3")
    var inTime3: String? = null,
    @SerializedName("InTime4")
    var inTime4: String? = null,
    @SerializedName("InTime5")
    var inTime5: String? = null,
    @SerializedName("InTimeLocation1")
    var inTimeLocation1: String? = null,
    @SerializedName("InTimeLocation2")
    var inTimeLocation2: String? = null,
    @SerializedName("InTimeLocation3")
    var inTimeLocation3: String? = null,
    @SerializedName("InTimeLocation4")
    var inTimeLocation4: String? = null,
    @SerializedName("InTimeLocation5")
    var inTimeLocation5: String? = null,
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("OfficeContact")
    var officeContact: String = "",
    @SerializedName("OutPhoto1")
    var outPhoto1: String? = null,
    @SerializedName("OutPhoto2")
    var outPhoto2: String? = null,
    @SerializedName("OutPhoto3")
    var outPhoto3: String? = null,
    @SerializedName("OutPhoto4")
    var outPhoto4: String? = null,
    @SerializedName("OutPhoto5")
    var outPhoto5: String? = null,
    @SerializedName("OutRemarks1")
    var outRemarks1: String? = null,
    @SerializedName("OutRemarks2")
    var outRemarks2: String? = null,
    @SerializedName("OutRemarks3")
    var outRemarks3: String? = null,
    @SerializedName("OutRemarks4")
    var outRemarks4: String? = null,
    @SerializedName("OutRemarks5")
    var outRemarks5: String? = null,
    @SerializedName("OutTime1")
    var outTime1: String? = null,
    @SerializedName("OutTime2")
    var outTime2: String? = null,
    @SerializedName("OutTime3")
    var outTime3: String? = null,
    @SerializedName("OutTime4")
    var outTime4: String? = null,
    @SerializedName("OutTime5")
    var outTime5: String? = null,
    @SerializedName("OutTimeLocation1")
    var outTimeLocation1: String? = null,
    @SerializedName("OutTimeLocation2")
    var outTimeLocation2: String? = null,
    @SerializedName("OutTimeLocation3")
    var outTimeLocation3: String? = null,
    @SerializedName("OutTimeLocation4")
    var outTimeLocation4: String? = null,
    @SerializedName("OutTimeLocation5")
    var outTimeLocation5: String? = null,
    @SerializedName("PersonalContact")
    var personalContact: String = "",
    @SerializedName("ResponseMSG")
    var responseMSG: String? = null,
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("UserId")
    var userId: Int = 0,
    @SerializedName("UserName")
    var userName: String? = null,
)
