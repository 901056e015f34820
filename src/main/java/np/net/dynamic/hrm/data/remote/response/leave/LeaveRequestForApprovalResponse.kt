/*
 * Holds one leave request awaiting approval, as read from a remote JSON response. Each property is
 * bound by @SerializedName to a PascalCase key; for example, "DocumentColl" fills
 * attachedDocuments. Request dates arrive as plain strings in two forms each: dateFrom with
 * dateFromBS, and dateTo with dateToBS.
 */
package np.net.dynamic.hrm.data.remote.response.leave

import com.google.gson.annotations.SerializedName

/**
 * Defaults such as FULL_DAY, FIRST_HALF and 1.0 hours apply only when Kotlin code builds the
 * object. attachedDocuments has no default, so there is no no-arg constructor, and Gson sets only
 * the keys present in the JSON. Fields whose keys are missing stay zero or null, even when they
 * are declared non-null. approvedDateTime is the only property declared nullable.
 */
data class LeaveRequestForApprovalResponse(
    @SerializedName("ApprovedByUser")
    var approvedByUser: String = "",
    @SerializedName("ApprovedDateTime")
    var approvedDateTime: String? = null,
    @SerializedName("ApprovedRemarks")
    var approvedRemarks: String = "",
    @SerializedName("ApprovedType")
    var approvedType: Int = 0,
    @SerializedName("LeaveDuration")
    var leaveDuration: String = "FULL_DAY",
    @SerializedName("LeavePeriod")
    var leavePeriod: String = "FIRST_HALF",
    @SerializedName("LeaveHours")
    var leaveHours: Double = 1.0,
    @SerializedName("Branch")
    var branch: String = "",
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateFromBS")
    var dateFromBS: String = "",
    @SerializedName("DateTo")
    var dateTo: String = "",
    @SerializedName("DateToBS")
    var dateToBS: String = "",
    @SerializedName("Department")
    var department: String = "",
    @SerializedName("Designation")
    var designation: String = "",
    @SerializedName("EmpCode")
    var empCode: String = "",
    @SerializedName("LeaveRequestId")
    var leaveRequestId: Int = 0,
    @SerializedName("LeaveType")
    var leaveType: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("RequestDateTime")
    var requestDateTime: String = "",
    @SerializedName("RequestLocation")
    var requestLocation: String = "",
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("TotalDays")
    var totalDays: Int = 0,
    @SerializedName("DocumentColl")
    var attachedDocuments: List<String>
)
