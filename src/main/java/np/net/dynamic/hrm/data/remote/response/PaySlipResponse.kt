/*
 * Holds a pay slip reply from the server: success flag, message, app version and a location with
 * coordinates.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class PaySlipResponse(
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("Lan")
    var lan: Double = 0.0,
    @SerializedName("Lat")
    var lat: Double = 0.0,
    @SerializedName("Location")
    var location: String? = null,
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
)
