/*
 * Holds one instalment row of an advance, filled by Gson from the JSON keys named in each
 * SerializedName, and lets it be passed between Android components through a Parcel. The secondary
 * constructor reads fields in the same order that writeToParcel writes them, and CREATOR links the
 * two.
 */
package np.net.dynamic.hrm.data.remote.response.advance

import android.os.Parcel
import android.os.Parcelable

import np.net.dynamic.hrm.data.local.kojo.BaseModel

import com.google.gson.annotations.SerializedName

data class EMIDetail(
    @SerializedName("EMIAmount")
    var eMIAmount: Double = 0.0,
    @SerializedName("IsPending")
    var isPending: Boolean = false,
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("YearMonth")
    var yearMonth: String = ""
):BaseModel, Parcelable{
    /**
     * Reads must follow writeToParcel's order (double, byte, int, string), or the values are
     * misread; a null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override val value: String
        get() = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(eMIAmount)
        // The boolean is written as one byte, 1 for true, and read back as true for any nonzero
        // byte.
        parcel.writeByte(if (isPending) 1 else 0)
        parcel.writeInt(sNo)
        parcel.writeString(yearMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EMIDetail> {
        override fun createFromParcel(parcel: Parcel): EMIDetail {
            return EMIDetail(parcel)
        }

        override fun newArray(size: Int): Array<EMIDetail?> {
            return arrayOfNulls(size)
        }
    }
}
