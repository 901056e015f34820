/*
 * Holds the Gson-parsed reply to a payment request and passes it between Android components as a
 * Parcelable.
 */
package np.net.dynamic.hrm.data.remote.response.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class PutPaymentResponse (
    @SerializedName("ResponseMSG") var responseMsg: String = "",
    @SerializedName("IsSuccess") var isSuccess: Boolean,
    @SerializedName("ResponeValues") var responseValues: String = ""
) : BaseModel, Parcelable {

    override val value: String
        get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    // What @Parcelize generated: the constructor properties in order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseMsg)
        // The flag is written as an int, 1 or 0, and createFromParcel turns any non-zero value
        // back into true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(responseValues)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PutPaymentResponse> {
        override fun createFromParcel(parcel: Parcel) =
            PutPaymentResponse(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)

        override fun newArray(size: Int): Array<PutPaymentResponse?> = arrayOfNulls(size)
    }
}
