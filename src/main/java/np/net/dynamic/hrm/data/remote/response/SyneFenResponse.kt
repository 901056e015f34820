/*
 * Holds one employee record as Gson reads it from a JSON response, with each property bound to its
 * JSON key by @SerializedName rather than by its Kotlin name. Identity, contact, branch,
 * department and designation sit alongside five numbered sets of in and out fields covering time,
 * location, photo and remarks. The status fields ResponseMSG and IsSuccess travel in the same
 * object as the record data. No method here parses, checks or changes values, and every property
 * is a var that code can overwrite after parsing.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class SyneFenResponse(
	@SerializedName("EmployeeId")
	var employeeId: Int,

	@SerializedName("EmpCode")
	var empCode: String,

	@SerializedName("EnrollNumber")
	var enrollNumber: Int,

	@SerializedName("Name")
	var name: String,

	@SerializedName("EmailId")
	var emailId: String,

	@SerializedName("OfficeContact")
	var officeContact: String,

	@SerializedName("PersonalContact")
	var personalContact: String,

	@SerializedName("Branch")
	var branch: String,

	@SerializedName("Department")
	var department: String,

	@SerializedName("Designation")
	var designation: String,

	@SerializedName("InTime1")
	var inTime1: String?,

	@SerializedName("OutTime1")
	var outTime1: String?,

	@SerializedName("InTime2")
	var inTime2: String?,

	@SerializedName("OutTime2")
	var outTime2: String?,

	@SerializedName("InTime3")
	var inTime3: String?,

	@SerializedName("OutTime3")
	var outTime3: String?,

	@SerializedName("InTime4")
	var inTime4: String?,

	@SerializedName("OutTime4")
	var outTime4: String?,

	@SerializedName("InTime5")
	var inTime5: String?,

	@SerializedName("OutTime5")
	var outTime5: String?,


	@SerializedName("SNo")
	var sNo: Int,


	@SerializedName("InTimeLocation1")
	var inTimeLocation1: String?,

	@SerializedName("InTimeLocation2")
	var inTimeLocation2: String?,

	@SerializedName("InTimeLocation3")
	var inTimeLocation3: String?,

	@SerializedName("InTimeLocation4")
	var inTimeLocation4: String?,

	@SerializedName("InTimeLocation5")
	var inTimeLocation5: String?,

	@SerializedName("InPhoto1")
	var inPhoto1: String?,

	@SerializedName("InPhoto2")
	var inPhoto2: String?,

	@SerializedName("InPhoto3")
	var inPhoto3: String?,

	@SerializedName("InPhoto4")
	var inPhoto4: String?,

	@SerializedName("InPhoto5")
	var inPhoto5: String?,


	@SerializedName("OutTimeLocation1")
	var outTimeLocation1: String?,

	@SerializedName("OutTimeLocation2")
	var outTimeLocation2: String?,

	@SerializedName("OutTimeLocation3")
	var outTimeLocation3: String?,

	@SerializedName("OutTimeLocation4")
	var outTimeLocation4: String?,

	@SerializedName("OutTimeLocation5")
	var outTimeLocation5: String?,

	@SerializedName("OutPhoto1")
	var outPhoto1: String?,

	@SerializedName("OutPhoto2")
	var outPhoto2: String?,

	@SerializedName("OutPhoto3")
	var outPhoto3: String?,

	@SerializedName("OutPhoto4")
	var outPhoto4: String?,

	@SerializedName("OutPhoto5")
	var outPhoto5: String?,




	@SerializedName("InRemarks1")
	var inRemarks1: String?,

	@SerializedName("InRemarks2")
	var inRemarks2: String?,

	@SerializedName("InRemarks3")
	var inRemarks3: String?,

	@SerializedName("InRemarks4")
	var inRemarks4: String?,

	@SerializedName("InRemarks5")
	var inRemarks5: String?,



	@SerializedName("OutRemarks1")
	var outRemarks1: String?,

	@SerializedName("OutRemarks2")
	var outRemarks2: String?,

	@SerializedName("OutRemarks3")
	var outRemarks3: String?,

	@SerializedName("OutRemarks4")
	var outRemarks4: String?,

	@SerializedName("OutRemarks5")
	var outRemarks5: String?,




	@SerializedName("UserId")
	var userId: Int,

	@SerializedName("ResponseMSG")
	var responseMSG: String,

	@SerializedName("IsSuccess")
	var isSuccess: Boolean,

	@SerializedName("UserName")
	var userName: String
)
