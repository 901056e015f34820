/*
 * Wraps one GPS log entry from JSON and formats its timestamp string through DateUtils2 as a
 * Nepali date, a readable date or a 12-hour time. Each getter parses gpsDateTime again on every
 * call.
 */
package np.net.dynamic.hrm.data.remote.response

import app.format.DateUtils2
import app.picker.date.NepaliDate
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class GpsLogResponse (
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("GPSDateTime")
    var gpsDateTime: String = "",
    @SerializedName("Location")
    var location: String? = ""
): BaseModel {
    // Builds a Nepali calendar date from the year, month and day of the GPS timestamp
    fun getNepaliDate(): String {
        val c = DateUtils2.parseCalendar(gpsDateTime)
        // Calendar counts months from zero, so adding one gives 1 to 12. For example, a January
        // timestamp becomes month 1.
        val date = NepaliDate(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH)+1,
            c.get(Calendar.DAY_OF_MONTH)
        ).convert().format()
        return DateUtils2.reformatDate(date)
    }

    fun getReadableDate(): String {
        return DateUtils2.reformatDate(gpsDateTime)
    }

    fun getReadableTime(): String {
        return DateUtils2.formatTime12Utc(gpsDateTime)
    }

    override val value: String
        get() = TODO("Not yet implemented")
}
