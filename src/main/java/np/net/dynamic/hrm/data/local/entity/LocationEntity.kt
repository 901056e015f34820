/*
 * Holds one location record (coordinates, address, user id, timestamp, sync flag and time, uuid)
 * as a BaseModel whose value is the address, and formats its timestamp for display.
 */
package np.net.dynamic.hrm.data.local.entity

import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import java.util.Calendar
import java.util.UUID

data class LocationEntity(
    var id: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String = "",
    var userId: Int = 0,
    var timestamp: Long = 0,
    var isSynced: Boolean = false,
    var syncTimestamp: Long = 0,
    var uuid: String = "",
) : BaseModel {
    init {
        // A uuid is generated only when none is given, so rows read back and copies keep theirs
        if (uuid.isEmpty()) {
            AppLog.d("created a unique id.")
            uuid = UUID.randomUUID().toString()
        }
    }

    /**
     * Formats timestamp as an ISO date plus 12-hour time; when LanguageHelper.isNotNepali() is
     * false, the date part instead comes from a NepaliDate built from a Calendar set to the same
     * instant.
     */
    val time: String
        get() {
            if (LanguageHelper.isNotNepali()) {
                return DateUtils2.formatIsoDate(timestamp) + " " + DateUtils2.formatTime12(timestamp)
            } else {
                val cal = Calendar.getInstance()
                cal.timeInMillis = timestamp
                val d = app.picker.date.NepaliDate(cal)
                return d.convert().format() + " " + DateUtils2.formatTime12(timestamp)
            }
        }

    /**
     * BaseModel value is the address text.
     */
    override val value: String
        get() {
            return address
        }

}
