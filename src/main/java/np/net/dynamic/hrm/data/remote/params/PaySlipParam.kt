/*
 * Builds the Gson request body for a payslip lookup by employee, year and month. getFor starts
 * from getDefault, which takes the employee id from the stored login response and sets a fixed
 * pass key.
 */
package np.net.dynamic.hrm.data.remote.params

import app.picker.date.NepaliDate
import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class PaySlipParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("MonthId")
    var monthId: Int = 0,
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("YearId")
    var yearId: Int = 0
) {

    companion object {
        fun getFor(date: NepaliDate): PaySlipParam {
            var p = getDefault()
            // Year and month are copied from the NepaliDate unchanged, so monthId follows that
            // class's own month numbering.
            p.yearId = date.year
            p.monthId = date.month
            return p
        }

        fun getDefault(): PaySlipParam {
            var result = PaySlipParam()
            result.employeeId = AppUtils.getLoginResponse().employeeId
            result.passKey = "YOUR_PASS_KEY"
            return result
        }
    }
}
