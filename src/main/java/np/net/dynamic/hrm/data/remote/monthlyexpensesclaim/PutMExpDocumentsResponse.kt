/*
 * Holds the JSON reply that Gson fills after expense documents are put: a success flag, a message,
 * the app version and a position given as Lat, Lan and Location.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep false, empty strings or 0.0.
 */
data class PutMExpDocumentsResponse (
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("ResponseMSG")
    var responseMsg: String = "",

    @SerializedName("AppVersion")
    var appVersion: String = "",

    @SerializedName("Lat")
    var lat: Double = 0.0,

    @SerializedName("Lan")
    var lan: Double = 0.0,

    @SerializedName("Location")
    var location: String = ""
)
