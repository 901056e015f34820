/*
 * Room entity for one attendance entry that is also a data-binding observable: each column setter
 * stores its value and notifies its BR id, so bound views refresh. Attendance.new builds a fresh
 * record from the login model and the last location kept in AppPreferences, filling in the current
 * time, a type derived from the login status, a random uuid and the image path. The read-only
 * properties turn timestamp into display text, and value exposes the address to BaseModel.
 */
package np.net.dynamic.hrm.data.local.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.format.DateUtils2
import app.format.DateUtils2.now2
import app.format.DateUtils2.parseCalendar
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.BR
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.LoginResponse
import java.util.Calendar
import java.util.UUID

/**
 * Keyed by attendanceUuid, which new fills with a random UUID, rather than by attendanceId.
 */
@Entity(primaryKeys = ["attendanceUuid"], tableName = "attendance")
class Attendance : BaseObservable(), BaseModel {
    @Bindable
    @ColumnInfo(name = "attendanceId")
    @SerializedName("attendanceId")
    var attendanceId: Int = 0
        set(value) {
            // Every setter follows this pattern: it assigns the backing field first and then
            // notifies, so data binding reads the new value.
            field = value
            notifyPropertyChanged(BR.attendanceId)
        }

    @Bindable
    @ColumnInfo(name = "attendanceLatitude")
    @SerializedName("attendanceLatitude")
    var attendanceLatitude: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceLatitude)
        }

    @Bindable
    @ColumnInfo(name = "attendanceLongitude")
    @SerializedName("attendanceLongitude")
    var attendanceLongitude: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceLongitude)
        }

    @Bindable
    @ColumnInfo(name = "attendanceType")
    @SerializedName("attendanceType")
    var attendanceType: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceType)
        }

    @Bindable
    @ColumnInfo(name = "employeeId")
    @SerializedName("employeeId")
    var employeeId: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.employeeId)
        }

    @Bindable
    @ColumnInfo(name = "syncTimestamp")
    @SerializedName("syncTimestamp")
    var syncTimestamp: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.syncTimestamp)
        }

    /**
     * Room stores this as 0 or 1, which the DAO queries compare with syncedWithServer=0.
     */
    @Bindable
    @ColumnInfo(name = "syncedWithServer")
    @SerializedName("syncedWithServer")
    var syncedWithServer: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.syncedWithServer)
        }

    /**
     * new sets this from now2. It also feeds attendanceDate, redableTime and readableNepaliTime.
     */
    @Bindable
    @ColumnInfo(name = "timestamp")
    @SerializedName("timestamp")
    var timestamp: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.timestamp)
        }

    @Bindable
    @ColumnInfo(name = "attendanceDate")
    @SerializedName("attendanceDate")
    var attendanceDate: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceDate)
        }

    @Bindable
    @ColumnInfo(name = "attendanceImage")
    @SerializedName("attendanceImage")
    var attendanceImage: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceImage)
        }

    @Bindable
    @ColumnInfo(name = "attendanceLocationAddress")
    @SerializedName("attendanceLocationAddress")
    var attendanceLocationAddress: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceLocationAddress)
        }

    @Bindable
    @ColumnInfo(name = "remarks")
    @SerializedName("remarks")
    var remarks: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.remarks)
        }

    /**
     * Without ColumnInfo, the column takes the property name attendanceUuid, which the entity's
     * primaryKeys refers to.
     */
    @Bindable
    @SerializedName("attendanceUuid")
    var attendanceUuid: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.attendanceUuid)
        }

    fun getNepaliDate(englishDate: String): String {
        // Parses the text into a Calendar. Calendar.MONTH counts from 0, so the month is passed
        // below with +1; January arrives as 0 and is passed as 1.
        val calendar = parseCalendar(englishDate)
        // Converts the AD calendar date to a Bikram Sambat date
        val date = app.picker.date.NepaliDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        ).convert()
        return date.format()
    }

    /**
     * Joins the date from formatIsoDate and the 12-hour time from formatTime12, both taken from
     * timestamp, with " @ ".
     */
    val redableTime: String
        get() = DateUtils2.formatIsoDate(this.timestamp).plus(" @ ").plus(DateUtils2.formatTime12(this.timestamp))

    /**
     * Has the same shape as redableTime, except that the date part first goes through
     * getNepaliDate.
     */
    val readableNepaliTime: String
        get() = getNepaliDate(DateUtils2.formatIsoDate(this.timestamp)).plus(" @ ").plus(DateUtils2.formatTime12(this.timestamp))

    override val value: String
        get() = attendanceLocationAddress

    companion object {
        /**
         * When the stored login model parses to null, the record is returned with every field at
         * its default. Otherwise it is filled from the login model and from the stored location.
         */
        fun new(imagePath: String): Attendance = Attendance().also { attendance ->
            val values = Gson().fromJson<LoginResponse>(
                AppPreferences()
                    .getString("LF.login.model"), LoginResponse::class.java
            )
            if (values != null) {
                // timestamp is set before attendanceDate, because attendanceDate is derived from
                // it.
                attendance.timestamp = now2()
                // This reads the companion's attendanceType, which parses the login model a second
                // time and maps its status.
                attendance.attendanceType = attendanceType
                attendance.attendanceDate = DateUtils2.formatIsoDate(attendance.timestamp)
                attendance.employeeId = values.employeeId.toLong()
                attendance.attendanceUuid = UUID.randomUUID().toString()
                attendance.attendanceImage = imagePath
                // The stored location is optional: without it, latitude and longitude stay 0.0 and
                // the address stays empty.
                val wrapper: LocationWrapper? = Gson().fromJson(
                    AppPreferences()
                        .getString("LW.object"),
                    LocationWrapper::class.java
                )
                if (wrapper != null) {
                    attendance.attendanceLongitude = wrapper.longitude
                    attendance.attendanceLatitude = wrapper.latitude
                    attendance.attendanceLocationAddress = wrapper.locationAddress
                }

            }

        }

        /**
         * Maps the login model's attendanceStatus as follows: 0 gives 1, 1 gives 2, and any other
         * value gives 3. When no login model parses, the result is -1.
         */
        val attendanceType: Int
            get() {
                val loginResponse: LoginResponse? = Gson().fromJson(
                    AppPreferences()
                        .getString("LF.login.model"),
                    LoginResponse::class.java
                )
                if (loginResponse == null) {
                    return -1
                }
                return when (loginResponse.attendanceStatus) {
                    0 -> {
                        1
                    }
                    1 -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
            }
    }
}
