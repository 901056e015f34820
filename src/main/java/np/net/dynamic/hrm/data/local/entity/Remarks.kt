/*
 * Holds a remark tied to an attendance uuid, with its coordinates, address, sync flag and
 * timestamp, and gives the remark text as the BaseModel value. The factory parses the JSON stored
 * in preferences under LW.object into a LocationWrapper with Gson, then copies its coordinates and
 * address into a new remark stamped with the current time.
 */
package np.net.dynamic.hrm.data.local.entity

import app.session.prefs.AppPreferences
import app.format.DateUtils2
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper

data class Remarks(
    var remarksId: Long = 0L,
    var remarksText: String = "",
    var attendanceUuid:String="",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var reverseGeoCodeAddress:String="",
    var syncedWithServer: Boolean = false,
    var timestamp: Long = 0L,
):BaseModel {
    override val value: String get() {
        return remarksText
    }

    companion object{
        // Builds a remark at the last stored location, or an empty one if none is stored
        fun getDefault():Remarks{
            val preferences= AppPreferences()
            val locationJson=preferences.getString("LW.object")
            val wrapper: LocationWrapper?=Gson().fromJson(locationJson,
                LocationWrapper::class.java)
            // A null parse result gives a remark with every field at its default.
            return if (wrapper != null){
                Remarks(
                    latitude = wrapper.latitude,
                    longitude = wrapper.longitude,
                    reverseGeoCodeAddress = wrapper.locationAddress,
                    timestamp = DateUtils2.now2()
                )
            }else{
                Remarks()
            }

        }
    }
}
