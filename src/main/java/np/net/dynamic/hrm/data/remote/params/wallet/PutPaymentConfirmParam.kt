/*
 * Request body for confirming a wallet payment, serialized by Gson under the SerializedName keys.
 */
package np.net.dynamic.hrm.data.remote.params.wallet

import com.google.gson.annotations.SerializedName

/**
 * The pass key is sent under Passkey, unlike PassKey in the other wallet params.
 */
data class PutPaymentConfirmParam(
        @SerializedName("Passkey")
        var passKey: String = "",

        @SerializedName("EmployeeId")
        var employeeId: Int = 0,

        @SerializedName("PaymentGateWay")
        var paymentGateWay: Int = 0,


        @SerializedName("PublicKey")
        var publicKey: String = "",

        @SerializedName("PinNo")
        var pinNo: Int = 0,

        @SerializedName("OTP")
        var otp: Int = 0
)
