/*
 * Employee id and pass key pair, which Gson serializes under the names EmployeeId and PassKey.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class FeatureListParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = ""

) {
    companion object {
        /**
         * Starts from the constructor defaults and overwrites both fields inside apply, so the
         * empty defaults are never sent.
         */
        fun getDefault() = FeatureListParam().apply {
            employeeId = AppUtils.getLoginResponse().employeeId
            passKey =  "YOUR_PASS_KEY"
        }

    }
}
