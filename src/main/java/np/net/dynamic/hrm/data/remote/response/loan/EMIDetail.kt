/*
 * Describes one scheduled loan installment: balance, installment amount, interest, principal,
 * pending flag, serial number and date. The fields are mapped from JSON keys by Gson and can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the fields in the same order, because a Parcel stores no field names.
 */
package np.net.dynamic.hrm.data.remote.response.loan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class EMIDetail(
    @SerializedName("Balance")
    var balance: Double = 0.0,
    @SerializedName("EMIAmount")
    var eMIAmount: Double = 0.0,
    @SerializedName("Interest")
    var interest: Double = 0.0,
    @SerializedName("IsPending")
    var isPending: Boolean = false,
    @SerializedName("Principal")
    var principal: Double = 0.0,
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("ScheduleDate")
    var scheduleDate: String = ""
): BaseModel, Parcelable {
    /**
     * Returns an empty string for every installment.
     */
    override val value: String
        get() = ""

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeDouble(eMIAmount)
        parcel.writeDouble(interest)
        parcel.writeByte(if (isPending) 1 else 0)
        parcel.writeDouble(principal)
        parcel.writeInt(sNo)
        parcel.writeString(scheduleDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EMIDetail> {
        override fun createFromParcel(parcel: Parcel): EMIDetail = EMIDetail(parcel)
        override fun newArray(size: Int): Array<EMIDetail?> = arrayOfNulls(size)
    }
}
