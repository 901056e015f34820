/*
 * Request body for a wallet payment, serialized by Gson under the SerializedName keys. Fields left
 * unset still serialize as empty strings or zeros, and amount is an Int, so only whole amounts can
 * be sent.
 */
package np.net.dynamic.hrm.data.remote.params.wallet

import com.google.gson.annotations.SerializedName

data class PutPaymentParam(
        @SerializedName("PassKey")
        var passKey: String = "",

        @SerializedName("EmployeeId")
        var employeeId: Int = 0,

        @SerializedName("PaymentGateWay")
        var paymentGateWay: Int = 0,

        @SerializedName("MobileNo")
        var mobileNo: String = "",

        @SerializedName("PinNo")
        var pinNo: Int = 0,

        @SerializedName("Amount")
        var amount: Int = 0,

        @SerializedName("DeviceId")
        var deviceId: String = "",

        @SerializedName("Lat")
        var lat: Double = 0.0,

        @SerializedName("Lan")
        var lan: Double = 0.0,

        @SerializedName("Location")
        var location: String = ""
)
