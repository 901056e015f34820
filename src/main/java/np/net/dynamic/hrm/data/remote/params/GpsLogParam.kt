/*
 * Gson body asking for one employee's GPS log between DateFrom and DateTo. Unlike the other params
 * here, callers supply the employee id.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.DateUtils2
import com.google.gson.annotations.SerializedName

data class GpsLogParam(
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateTo")
    var dateTo: String = ""
) {

    companion object {

        /**
         * Sends one fixed date as both DateFrom and DateTo.
         */
        fun getDefault(employeeId: Int) = GpsLogParam(
            "YOUR_PASS_KEY",
            employeeId,
            "2020-03-13",
            "2020-03-13"
        )

        /**
         * Formats both Long bounds with DateUtils2.formatDate.
         */
        fun getDefault(from: Long, to: Long, employeeId: Int) = GpsLogParam(
            "YOUR_PASS_KEY",
            employeeId,
            DateUtils2.formatDate(from),
            DateUtils2.formatDate(to)
        )
    }
}
