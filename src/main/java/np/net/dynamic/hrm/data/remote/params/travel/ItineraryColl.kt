/*
 * Describes one itinerary entry that Gson maps to JSON keys and Android passes between components
 * as a Parcelable. The companion's default builds a blank entry stamped with the current time from
 * DateUtils2.
 */
package np.net.dynamic.hrm.data.remote.params.travel

import android.os.Parcel
import android.os.Parcelable
import app.format.DateUtils2
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ItineraryColl (
        @SerializedName("Activity")
        var activity: String = "",

        @SerializedName("Cost")
        var cost: Int = 0,

        @SerializedName("Date")
        var date: String = "",

        @SerializedName("Timestamp")
        var timestamp: Long = 0L
): Parcelable{

    /**
     * Writes the fields in the order activity, cost, date, timestamp. createFromParcel reads them
     * back by position, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activity)
        parcel.writeInt(cost)
        parcel.writeString(date)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * A getter, so each access builds a new instance stamped with the time of that access.
         */
        val default: ItineraryColl
            get() = ItineraryColl(
                    date = DateUtils2.formatNow(),
                    timestamp = DateUtils2.now2()
            )

        @JvmField
        val CREATOR: Parcelable.Creator<ItineraryColl> = object : Parcelable.Creator<ItineraryColl> {
            override fun createFromParcel(parcel: Parcel): ItineraryColl {
                // Each !! throws if a null string is read back.
                return ItineraryColl(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readLong())
            }

            override fun newArray(size: Int): Array<ItineraryColl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
