/*
 * Request body for the notice list; getDefault reads the employee id from
 * AppUtils.getLoginResponse() on each call and sets the pass key.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class NoticeListParam(

    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    @SerializedName("PassKey")
    var passKey: String = ""

) {

    companion object {

        fun getDefault(): NoticeListParam {
            return NoticeListParam().apply {
                employeeId = AppUtils.getLoginResponse().employeeId
                passKey = "PASS_KEY_PLACEHOLDER"
            }
        }


    }

}
