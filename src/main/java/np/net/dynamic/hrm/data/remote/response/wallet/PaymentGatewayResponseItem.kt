/*
 * Describes one payment gateway as a name and an integer transaction id. It is read from JSON and
 * passed between Android components as a Parcelable, and its BaseModel value is the name.
 */
package np.net.dynamic.hrm.data.remote.response.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class PaymentGatewayResponseItem(
    @SerializedName("Name") var name: String = "",
    @SerializedName("TranId") var tranId: Int = 0
) : BaseModel, Parcelable {
    override val value: String
        get() = this.name

    // What @Parcelize generated: the constructor properties in order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(tranId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentGatewayResponseItem> {
        /**
         * Reads the fields in write order, name then tranId. The !! throws a NullPointerException
         * if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) =
            PaymentGatewayResponseItem(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<PaymentGatewayResponseItem?> = arrayOfNulls(size)
    }
}
