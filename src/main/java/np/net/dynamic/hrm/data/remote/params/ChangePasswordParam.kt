/*
 * Immutable Gson request body that pairs the old and new passwords with the logged-in employee's
 * id and a fixed pass key.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class ChangePasswordParam(
    @SerializedName("NewPwd")
    val newPwd: String = "",
    @SerializedName("OldPwd")
    val oldPwd: String = "",
    @SerializedName("PassKey")
    val passKey: String = "",
    @SerializedName("EmployeeId")
    val employeeId: Int = 0
) {
    companion object {
        /**
         * The named arguments matter here: the constructor lists newPwd before oldPwd, while this
         * function takes oldPassword first.
         */
        fun get(oldPassword: String, newPassword: String): ChangePasswordParam {
            return ChangePasswordParam(
                oldPwd = oldPassword,
                newPwd = newPassword,
                passKey = "YOUR_PASS_KEY",
                employeeId = AppUtils.getLoginResponse().employeeId
            )
        }
    }
}
