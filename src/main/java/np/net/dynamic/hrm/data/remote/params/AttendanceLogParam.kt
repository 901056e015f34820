/*
 * Gson request body that holds a date range, an employee id and a fixed pass key. Each getDefault
 * overload turns Long timestamps into strings through DateUtils.formatDate. The overloads differ
 * only in where the range and the id come from.
 */
package np.net.dynamic.hrm.data.remote.params

import android.app.AlarmManager
import app.format.AppUtils
import app.format.DateUtils2 as DateUtils
import com.google.gson.annotations.SerializedName

data class AttendanceLogParam(
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateTo")
    var dateTo: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {

    companion object {
        /**
         * The range start is DateUtils.now2() minus 6 × AlarmManager.INTERVAL_DAY (518,400,000
         * ms). The end passes 0 to formatDate, and DateUtils decides what that means.
         */
        fun getDefault(): AttendanceLogParam {
            return AttendanceLogParam(
                dateFrom = DateUtils.formatDate(DateUtils.now2() - (AlarmManager.INTERVAL_DAY * 6)),
                dateTo = DateUtils.formatDate(0),
                passKey = "YOUR_PASS_KEY",
                employeeId = AppUtils.getLoginResponse().employeeId
            )
        }

        /**
         * The caller supplies the range, and the id still comes from the current login response.
         */
        fun getDefault(from: Long, to: Long): AttendanceLogParam {
            return AttendanceLogParam(
                dateFrom = DateUtils.formatDate(from),
                dateTo = DateUtils.formatDate(to),
                passKey = "YOUR_PASS_KEY",
                employeeId = AppUtils.getLoginResponse().employeeId
            )
        }

        /**
         * Uses the given employeeId instead of the logged-in one, so no login response is read.
         */
        fun getDefault(from: Long, to: Long, employeeId: Int): AttendanceLogParam {
            return AttendanceLogParam(
                dateFrom = DateUtils.formatDate(from),
                dateTo = DateUtils.formatDate(to),
                passKey = "YOUR_PASS_KEY",
                employeeId = employeeId
            )
        }
    }
}
