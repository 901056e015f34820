/*
 * Holds one day's attendance record from the server and turns its raw fields into display values:
 * a status color pair and label, 12-hour times, and Bikram Sambat dates. The display helpers only
 * read fields, so they can be called in any order. getColor also needs App.getApplication() to be
 * non-null. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR rebuilds instances through that constructor.
 */
package np.net.dynamic.hrm.data.local.kojo

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.format.DateUtils2 as DateUtils
import app.picker.date.NepaliDate
import app.picker.date.BsDateConverter
import java.util.Calendar
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.goodLife.R

/**
 * Instances cross process or component boundaries through Parcel; every field survives the
 * round trip.
 */
data class ServerAttendanceUiKojo(
    var id: Int = 0,
    var nepaliDate: String = "",
    var englishDate: String = "",
    var timeIn: String = "",
    var locationIn: String = "",
    var locationOut: String = "",
    var timeOut: String = "",
    var attendanceStatus: String = "",
    var timestampIn: Long = 0L,
    var timestampOut: Long = 0L,
    var uiTitle: String = "",
    var remarks: String = ""
) : BaseModel, Parcelable {

    /**
     * Always an empty string for this model, whatever the fields hold.
     */
    override val value: String
        get() = ""

    // remarks are written to the parcel last and read back last
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Returns [Pair] of (text color, background color) for the attendance status
     */
    fun getColor(): Pair<Int, Int> {
        // Colors are resolved through the application context on every call. The !! throws
        // NullPointerException if no application instance is available.
        val txtColor =
            ContextCompat.getColor(
                App.getApplication()!!.applicationContext,
                R.color.colorWhite
            )
        val green =
            ContextCompat.getColor(
                App.getApplication()!!.applicationContext,
                R.color.colorGreen
            )
        val red =
            ContextCompat.getColor(
                App.getApplication()!!.applicationContext,
                R.color.colorPrimaryDark
            )
        // Only "P" and "LP" among the listed codes get green. Codes that are not listed, such as
        // "HP", "HLP" or an empty status, fall to else and also get green. Text is white in every
        // case.
        return when (attendanceStatus) {
            "P" -> Pair(txtColor, green)
            "LP" -> Pair(txtColor, green)
            "A" -> Pair(txtColor, red)
            "L" -> Pair(txtColor, red)
            "WL" -> Pair(txtColor, red)
            "W" -> Pair(txtColor, red)
            "H" -> Pair(txtColor, red)
            "WH" -> Pair(txtColor, red)
            "WHL" -> Pair(txtColor, red)
            "WLP" -> Pair(txtColor, red)
            "WP" -> Pair(txtColor, red)
            else -> Pair(txtColor, green)
        }
    }

    fun getFullStatus(): String {
        // Unknown codes come back unchanged, so "X" is shown as "X" and an empty status stays
        // empty.
        return when (attendanceStatus) {
            "P" -> "Present"
            "LP" -> "Present on Leave"
            "A" -> "Absent"
            "L" -> "Leave"
            "W" -> "Weekend"
            "H" -> "Holiday"
            "HP" -> "Holiday and Present"
            "HLP" -> "Present on Holiday"
            "WP" -> "Weekend Present"
            "WL" -> "Weekend Leave"
            "WLP" -> "Present on Weekend Leave"
            "WH" -> "Weekend Holiday"
            "WHL" -> "Weekend Holiday"
            else -> attendanceStatus
        }
    }

    /**
     * Write order is one int, seven strings, two longs, then two strings. The parcel constructor
     * must read in this same sequence; changing one side alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nepaliDate)
        parcel.writeString(englishDate)
        parcel.writeString(timeIn)
        parcel.writeString(locationIn)
        parcel.writeString(locationOut)
        parcel.writeString(timeOut)
        parcel.writeString(attendanceStatus)
        parcel.writeLong(timestampIn)
        parcel.writeLong(timestampOut)
        parcel.writeString(uiTitle)
        parcel.writeString(remarks)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun getEnglishDayForHumans(): String = DateUtils.reformatDate(englishDate)

    /**
     * Log-in and log-out times use the same formatTime12Utc helper, so both show the same 12-hour
     * form.
     */
    fun getLogInTimeForHumans(): String = DateUtils.formatTime12Utc(timeIn)

    fun getLogOutTimeForHumans(): String = DateUtils.formatTime12Utc(timeOut)

    /**
     * For In-Time
     *
     * @return log-in time written with Nepali digits
     */
    fun getNepaliDateIn(): String {
        // Each character that parses as a digit 0-9 is swapped for BsDateConverter.digits at that
        // index; ':', spaces and letters throw NumberFormatException and are kept as is.
        return DateUtils.formatTime12Utc(timeIn).map {
            // For example, a formatted "09:05 AM" swaps the 0, 9, 0 and 5 for digits[0],
            // digits[9], digits[0] and digits[5]. The ':', the space, 'A' and 'M' are kept.
            try {
                BsDateConverter.digits[it.toString().toInt()]
            } catch (exc: NumberFormatException) {
                it
            }
        }.joinToString("") ?: "-"
    }

    /**
     * for Out-Time
     *
     * @return log-out time written with Nepali digits
     */
    fun getNepaliDateOut(): String =
        DateUtils.formatTime12Utc(timeOut).map {
            // Same per-character digit swap as getNepaliDateIn, applied to timeOut.
            try {
                BsDateConverter.digits[it.toString().toInt()]
            } catch (exc: NumberFormatException) {
                it
            }
        }.joinToString("") ?: "-"

    /**
     * Returns [Pair] of (BS Month Name, BS Day)
     *
     * @return Pair<String, Int>
     */
    fun getNepaliMonthAndDay(): Pair<String, Int> {
        val calendar = DateUtils.parseCalendar(englishDate)
        // Calendar.MONTH is zero-based, so January (0) is passed to NepaliDate as 1. YEAR and
        // DAY_OF_MONTH are passed as they are.
        val nep = NepaliDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        ).convert()
        // The converted month is used directly as the index into NEPALI_MONTHS.
        return Pair(DateUtils.NEPALI_MONTHS[nep.month], nep.day)
    }

    /**
     * returns English date converted to BS and reformatted
     *
     * @return formatted Nepali date
     */
    fun getNepaliFullDate(): String {
        val calendar = DateUtils.parseCalendar(englishDate)
        val nepaliDate =
            NepaliDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            ).convert()
        // The converted date goes through the same reformatDate used for the English day.
        return DateUtils.reformatDate(nepaliDate.format())
    }

    /**
     * Parcelable requires a CREATOR. Unparceling goes through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ServerAttendanceUiKojo> {
        override fun createFromParcel(parcel: Parcel): ServerAttendanceUiKojo {
            return ServerAttendanceUiKojo(parcel)
        }

        override fun newArray(size: Int): Array<ServerAttendanceUiKojo?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
