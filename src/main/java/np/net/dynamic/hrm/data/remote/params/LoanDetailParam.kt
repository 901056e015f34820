/*
 * Request body for loan details; getDefault fills the employee id from AppUtils.getLoginResponse()
 * and sets the pass key.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class LoanDetailParam(

    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    @SerializedName("PassKey")
    var passKey: String = ""

) {
    companion object {

        fun getDefault(): LoanDetailParam {

            return LoanDetailParam().apply {
                employeeId = AppUtils.getLoginResponse().employeeId
                passKey = "PASS_KEY_PLACEHOLDER"
            }

        }

        /**
         * Same as getDefault, but the employee id is then overwritten with the fixed value 115,
         * whatever login is stored.
         */
        fun getTestingDefault(): LoanDetailParam {

            return getDefault().apply {
                employeeId = 115
            }

        }

    }

}
