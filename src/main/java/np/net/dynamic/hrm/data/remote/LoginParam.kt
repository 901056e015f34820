/*
 * Builds the login request body from a username, a password and the device's current location.
 */
package np.net.dynamic.hrm.data.remote

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class LoginParam(
        @SerializedName("Lan") var lan: Double = 0.0,
        @SerializedName("Lat") var lat: Double = 0.0,
        @SerializedName("PassKey") var passKey: String = "",
        @SerializedName("Pwd") var pwd: String = "",
        @SerializedName("UserName") var userName: String = ""
) {
    companion object {
        fun withUsernamePassword(user: String, pass: String): LoginParam {
            // getLocationWrapper is read twice, once for each coordinate, so both values come from
            // whatever location it holds at that moment.
            val longitude = AppUtils.getLocationWrapper().longitude
            val latitude = AppUtils.getLocationWrapper().latitude
            // Arguments are positional: longitude into lan, then latitude, pass key, password and
            // username.
            return LoginParam(longitude, latitude, "YOUR_PASS_KEY", pass, user)
        }
    }
}
