/*
 * Carries the approval type, a date range, an employee id and a pass key, with Gson mapping each
 * property to a capitalized JSON key. The companion builds a filled instance for the current
 * login.
 */
package np.net.dynamic.hrm.data.remote.attendanceappealapproval

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The wire keys
 * come from SerializedName, so renaming a property leaves the JSON unchanged.
 */
data class AttendanceAppealApprovalParam(@SerializedName(value = "ApprovedType")
                                         var approvedTypeID: String = ""
                                         , @SerializedName(value = "DateFrom")
                                         var dateFrom: String = ""
                                         , @SerializedName(value = "DateTo")
                                         var dateTo: String = ""
                                         , @SerializedName(value = "EmployeeId")
                                         var employeeId: Int = 0
                                         , @SerializedName(value = "PassKey")
                                         var passKey: String = "") {
    companion object {
        /**
         * Dates and type pass through as given, unchecked, while the employee id is read from the
         * login response at call time.
         */
        fun getDefault(dateFrom: String, dateTo: String, approvalType: String): AttendanceAppealApprovalParam {
            return AttendanceAppealApprovalParam(
                    approvedTypeID = approvalType
                    , dateFrom = dateFrom
                    , dateTo = dateTo
                    , employeeId = AppUtils.getLoginResponse().employeeId
                    , passKey = "YOUR_PASS_KEY"
            )
        }

    }
}
