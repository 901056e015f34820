/*
 * Gson request body for one day: pass key, employee id and forDate, the last serialized under the
 * lower-case key forDate. getDefault formats 0 as the date, and getFor replaces it with a given
 * timestamp.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import app.format.DateUtils2 as DateUtils
import com.google.gson.annotations.SerializedName

data class SyneFenParam(
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("forDate")
    var forDate: String = ""
) {

    companion object {
        fun getDefault(): SyneFenParam {
            return SyneFenParam(
                passKey = "YOUR_PASS_KEY",
                employeeId = AppUtils.getLoginResponse().employeeId,
                forDate = DateUtils.formatDate(0)
            )
        }

        fun getFor(date: Long): SyneFenParam {
            // Reuses getDefault for the key and the login id, then overwrites forDate, which works
            // because forDate is a var.
            return getDefault().apply {
                forDate = DateUtils.formatDate(date)
            }
        }
    }
}
