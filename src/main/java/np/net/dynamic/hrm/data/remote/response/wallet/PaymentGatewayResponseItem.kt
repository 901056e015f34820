package np.net.dynamic.hrm.data.remote.response.wallet

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import np.net.dynamic.hrm.data.local.kojo.BaseModel

@Parcelize
data class PaymentGatewayResponseItem(
    @SerializedName("Name") var name: String = "",
    @SerializedName("TranId") var tranId: Int = 0
) : BaseModel, Parcelable {
    /**
     * The name is this model's value; tranId is not part of it.
     */
    override val value: String
        get() = this.name
}
