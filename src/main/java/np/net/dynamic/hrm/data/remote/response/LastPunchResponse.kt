/*
 * Holds the last punch reply that Gson maps from the server and keeps one copy of it in
 * AppPreferences under a fixed key. saveToPreference writes this object, getLastSaved reads it
 * back, and isLastUpdateIsToday checks whether that saved punch time falls on today.
 */
package np.net.dynamic.hrm.data.remote.response

import app.session.prefs.AppPreferences
import app.format.DateUtils2
import app.log.AppLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LastPunchResponse(
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("Lan")
    var longitude: Double = 0.0,
    @SerializedName("Lat")
    var latitude: Double = 0.0,
    @SerializedName("Location")
    var locationAddress: String = "",
    @SerializedName("AttendanceStatus")
    var attendanceStatus: Int = 0,
    @SerializedName("PunchDateTime")
    var lastLocationTimestamp: Long = 0,
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
) {
    fun saveToPreference(){
        // Calling this again replaces the copy stored under the same key.
        AppPreferences().putObject(KEY_LAST_PARAM,this)
    }
    companion object{
        const val KEY_LAST_PARAM="LPP.save.last.resp"

        fun getLastSaved():LastPunchResponse{
            val d=AppPreferences()
           // If Gson parses the stored string to null, a default instance is returned, with
           // lastLocationTimestamp 0.
           return Gson().fromJson(d.getString(KEY_LAST_PARAM),LastPunchResponse::class.java)?: LastPunchResponse()
        }

        // True when the last saved punch happened today
        fun isLastUpdateIsToday():Boolean{
            AppLog.i("last punch time : ${getLastSaved().lastLocationTimestamp}")
            // This reads and parses the stored value a second time, after the read done for the
            // log line above.
            return DateUtils2.isToday(getLastSaved().lastLocationTimestamp)
        }
    }
}
