/*
 * Builds the request body for an attendance log query, which Gson serializes under the
 * @SerializedName keys. The companion supplies instances: getDefault fills in the logged-in
 * employee and a formatted date, and getForDate starts from that default and overwrites only
 * forDate.
 */
package np.net.dynamic.hrm.data.remote.params.log

import app.format.AppUtils
import app.format.DateUtils2
import com.google.gson.annotations.SerializedName

data class AppAttendanceLogParam(
        @SerializedName("EmployeeId") var employeeId: Int = 0,
        @SerializedName("forDate") var forDate: String = "",
        @SerializedName("PassKey") var passKey: String = ""
) {

    companion object {
         /**
          * Reads the employee id from AppUtils.getLoginResponse() at call time, so each call reflects
          * the login current then.
          */
         fun getDefault(): AppAttendanceLogParam {
             return AppAttendanceLogParam(
                     AppUtils.getLoginResponse().employeeId,
                     DateUtils2.formatDate(0),
                     "YOUR_PASS_KEY")
        }

        /**
         * This is a getter, so each access builds a new instance with a fixed employee id and date
         * that do not depend on the login.
         */
        val static: AppAttendanceLogParam
            get() = AppAttendanceLogParam(2, "2020-01-13", "YOUR_PASS_KEY")

        fun getForDate(forDate: Long): AppAttendanceLogParam = AppAttendanceLogParam.getDefault().apply {
            this.forDate = DateUtils2.formatDate(forDate)
        }
    }
}
