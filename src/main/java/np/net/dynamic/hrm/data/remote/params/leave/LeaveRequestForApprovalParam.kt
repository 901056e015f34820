/*
 * Gson request body for a date range, employee and approved type, sent under PascalCase JSON keys.
 * The companion supplies a filled-in default, and getFor overrides three of its fields.
 */
package np.net.dynamic.hrm.data.remote.params.leave

import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class LeaveRequestForApprovalParam(
    @SerializedName("DateFrom")
    var dateFrom: String = "",

    @SerializedName("DateTo")
    var dateTo: String = "",

    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    @SerializedName("ApprovedType")
    var approvedType: Int = 0,

    @SerializedName("PassKey")
    var passKey: String = ""
) {
    companion object {
        /**
         * Each read of this property makes a fresh object, so callers can change the result
         * without touching later defaults.
         */
        val default: LeaveRequestForApprovalParam
            get() = LeaveRequestForApprovalParam(
                dateFrom = "2019-01-01",
                dateTo = "2020-03-1",
                employeeId = AppUtils.getLoginResponse().employeeId,
                passKey = "YOUR_PASS_KEY",
                approvedType = 1
            )

        fun getFor(
            _dateFrom: String,
            _dateTo: String,
            approvedType: Int
        ): LeaveRequestForApprovalParam {
            // apply mutates that fresh copy. For example, getFor("2021-01-01", "2021-01-31", 2)
            // keeps the logged-in employee id and pass key and replaces the dates and the type.
            return LeaveRequestForApprovalParam.default.apply {
                this.dateFrom = _dateFrom
                this.dateTo = _dateTo
                this.approvedType = approvedType
            }
        }
    }
}
