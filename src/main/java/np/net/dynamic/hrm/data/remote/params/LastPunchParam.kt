/*
 * Request body pairing the logged-in employee with the device's coordinates, serialized by Gson
 * under the SerializedName keys.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class LastPunchParam(
     @SerializedName("EmployeeId")
     var employeeId: Int = 0,
     @SerializedName("Lan")
     var lan: Double = 0.0,
     @SerializedName("Lat")
     var lat: Double = 0.0,
     @SerializedName("PassKey")
     var passKey: String = "",
     @SerializedName("UserName")
     var userName: String = ""
) {
     companion object {
          /**
           * Reads the login response and location wrapper at call time. lan takes the longitude
           * and lat takes the latitude, and userName is filled from empCode rather than from a
           * name field.
           */
          fun getDefault(): LastPunchParam
               = LastPunchParam(
               employeeId = AppUtils.getLoginResponse().employeeId,
               lan = AppUtils.getLocationWrapper().longitude,
               lat = AppUtils.getLocationWrapper().latitude,
               passKey = "YOUR_PASS_KEY",
               userName = AppUtils.getLoginResponse().empCode
          )
     }
}
