package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName as b

/**
 * Each record holds up to five numbered in/out slots, each with a time, location, photo and
 * remarks field. All slot fields are nullable, so each one must be null-checked before use. The
 * identity, contact and status fields are non-null. Because this is a data class, equals, hashCode
 * and copy cover every property, including sNo, userId, responseMSG and isSuccess. Two rows with
 * identical punches but different status values therefore compare unequal.
 */
data class SyneFenResponse(
	@b("EmployeeId")
	var employeeId: Int,

	@b("EmpCode")
	var empCode: String,

	@b("EnrollNumber")
	var enrollNumber: Int,

	@b("Name")
	var name: String,

	@b("EmailId")
	var emailId: String,

	@b("OfficeContact")
	var officeContact: String,

	@b("PersonalContact")
	var personalContact: String,

	@b("Branch")
	var branch: String,

	@b("Department")
	var department: String,

	@b("Designation")
	var designation: String,

	@b("InTime1")
	var inTime1: String?,

	@b("OutTime1")
	var outTime1: String?,

	@b("InTime2")
	var inTime2: String?,

	@b("OutTime2")
	var outTime2: String?,

	@b("InTime3")
	var inTime3: String?,

	@b("OutTime3")
	var outTime3: String?,

	@b("InTime4")
	var inTime4: String?,

	@b("OutTime4")
	var outTime4: String?,

	@b("InTime5")
	var inTime5: String?,

	@b("OutTime5")
	var outTime5: String?,


	@b("SNo")
	var sNo: Int,


	@b("InTimeLocation1")
	var inTimeLocation1: String?,

	@b("InTimeLocation2")
	var inTimeLocation2: String?,

	@b("InTimeLocation3")
	var inTimeLocation3: String?,

	@b("InTimeLocation4")
	var inTimeLocation4: String?,

	@b("InTimeLocation5")
	var inTimeLocation5: String?,

	@b("InPhoto1")
	var inPhoto1: String?,

	@b("InPhoto2")
	var inPhoto2: String?,

	@b("InPhoto3")
	var inPhoto3: String?,

	@b("InPhoto4")
	var inPhoto4: String?,

	@b("InPhoto5")
	var inPhoto5: String?,


	@b("OutTimeLocation1")
	var outTimeLocation1: String?,

	@b("OutTimeLocation2")
	var outTimeLocation2: String?,

	@b("OutTimeLocation3")
	var outTimeLocation3: String?,

	@b("OutTimeLocation4")
	var outTimeLocation4: String?,

	@b("OutTimeLocation5")
	var outTimeLocation5: String?,

	@b("OutPhoto1")
	var outPhoto1: String?,

	@b("OutPhoto2")
	var outPhoto2: String?,

	@b("OutPhoto3")
	var outPhoto3: String?,

	@b("OutPhoto4")
	var outPhoto4: String?,

	@b("OutPhoto5")
	var outPhoto5: String?,




	@b("InRemarks1")
	var inRemarks1: String?,

	@b("InRemarks2")
	var inRemarks2: String?,

	@b("InRemarks3")
	var inRemarks3: String?,

	@b("InRemarks4")
	var inRemarks4: String?,

	@b("InRemarks5")
	var inRemarks5: String?,



	@b("OutRemarks1")
	var outRemarks1: String?,

	@b("OutRemarks2")
	var outRemarks2: String?,

	@b("OutRemarks3")
	var outRemarks3: String?,

	@b("OutRemarks4")
	var outRemarks4: String?,

	@b("OutRemarks5")
	var outRemarks5: String?,




	@b("UserId")
	var userId: Int,

	@b("ResponseMSG")
	var responseMSG: String,

	@b("IsSuccess")
	var isSuccess: Boolean,

	@b("UserName")
	var userName: String
)
