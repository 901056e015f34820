/*
 * Holds one cost line of a travel request, which is sent as JSON under the Gson names and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must use
 * the same field order: the int cost, then date, then details, then the long timestamp.
 */
package np.net.dynamic.hrm.data.remote.params.travel

import android.os.Parcel
import android.os.Parcelable
import app.format.DateUtils2
import com.google.gson.annotations.SerializedName

data class DetailsColl(
        @SerializedName("Cost") var cost: Int = 0,
        @SerializedName("Date") var date: String = "",
        @SerializedName("Details") var details: String = "",
        @SerializedName("Timestamp") var timestamp: Long = 0
) : Parcelable {

    companion object {

        /**
         * Each access returns a new line stamped with the current time, with zero cost and empty
         * details.
         */
        val default: DetailsColl
            get() = DetailsColl(
                    date = DateUtils2.formatNow(),
                    timestamp = DateUtils2.now2()
            )

        @JvmField
        val CREATOR: Parcelable.Creator<DetailsColl> = Creator()
    }

    class Creator : Parcelable.Creator<DetailsColl> {
        override fun createFromParcel(source: Parcel): DetailsColl = DetailsColl(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readLong()
        )

        override fun newArray(size: Int): Array<DetailsColl?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(cost)
        writeString(date)
        writeString(details)
        writeLong(timestamp)
    }

    override fun describeContents() = 0
}
