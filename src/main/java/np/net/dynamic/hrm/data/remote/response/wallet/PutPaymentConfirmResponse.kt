/*
 * Carries the Gson-parsed result of a payment confirmation: a server message, a success flag and
 * response values. Each field takes its default when its key is missing.
 */
package np.net.dynamic.hrm.data.remote.response.wallet

import com.google.gson.annotations.SerializedName

import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class PutPaymentConfirmResponse(
    @SerializedName("ResponseMSG") var responseMsg: String = "",
    @SerializedName("IsSuccess") var isSuccess: Boolean = false,
    @SerializedName("ResponseValues") var responseValues: String = ""
) :BaseModel{

    override val value: String
        get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")
}
