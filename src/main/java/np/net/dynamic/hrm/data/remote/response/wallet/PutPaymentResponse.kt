package np.net.dynamic.hrm.data.remote.response.wallet

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import np.net.dynamic.hrm.data.local.kojo.BaseModel

@Parcelize
data class PutPaymentResponse (
    @SerializedName("ResponseMSG") var responseMsg: String = "",
    @SerializedName("IsSuccess") var isSuccess: Boolean,
    @SerializedName("ResponeValues") var responseValues: String = ""
) : BaseModel, Parcelable {

    override val value: String
        get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")
}
