package np.net.dynamic.hrm.data.remote

import app.format.AppUtils
import com.google.gson.annotations.SerializedName as b

data class LoginParam(
        @b("Lan") var lan: Double = 0.0,
        @b("Lat") var lat: Double = 0.0,
        @b("PassKey") var passKey: String = "",
        @b("Pwd") var pwd: String = "",
        @b("UserName") var userName: String = ""
) {
    companion object {
        fun withUsernamePassword(user: String, pass: String): LoginParam {
            // Location is read from the wrapper at call time; the arguments below are positional,
            // longitude into lan and password before user name.
            val longitude = AppUtils.getLocationWrapper().longitude
            val latitude = AppUtils.getLocationWrapper().latitude
            return LoginParam(longitude, latitude, "YOUR_PASS_KEY", pass, user)
        }
    }
}
