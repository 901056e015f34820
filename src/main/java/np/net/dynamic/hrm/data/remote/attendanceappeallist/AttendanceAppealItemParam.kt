/*
 * Builds the request body that lists the logged-in employee's attendance appeals, filtered by
 * approval type and a date range. getDefault passes the caller's filter values through as given.
 * It fills the employee id from AppUtils.getLoginResponse() and sets the pass key to a fixed
 * literal.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeallist

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class AttendanceAppealItemParam(
        @SerializedName("ApprovedType")
        var approvedType: String = "",
        @SerializedName("DateFrom")
        var dateFrom: String = "",
        @SerializedName("DateTo")
        var dateTo: String = "",
        @SerializedName("EmployeeId")
        var employeeId: Int = 0,
        @SerializedName("PassKey")
        var passKey: String = ""
){
        companion object{
                fun getDefault(approvedType: String, dateFrom: String, dateTo: String): AttendanceAppealItemParam {
                        return AttendanceAppealItemParam(
                                approvedType = approvedType,
                                dateFrom = dateFrom,
                                dateTo = dateTo,
                                employeeId = AppUtils.getLoginResponse().employeeId,
                                passKey = "YOUR_PASS_KEY"
                        )
                }
        }
}
