/*
 * Request body carrying an employee id and pass key under Gson's JSON key names.
 */
package np.net.dynamic.hrm.data.remote.params.wallet

import com.google.gson.annotations.SerializedName

data class PaymentGatewayParam(
        @SerializedName("EmployeeId")
        var employeeId: Int = 0,

        @SerializedName("PassKey")
        var passKey: String = ""
)
