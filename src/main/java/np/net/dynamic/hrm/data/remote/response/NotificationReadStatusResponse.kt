/*
 * Holds the server's reply to a notification read-status update, filled by Gson from the annotated
 * JSON keys.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class NotificationReadStatusResponse(
    @SerializedName("AppVersion")
    var appVersion: Any = Any(),
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("Message")
    var message: Any = Any(),
    @SerializedName("ResponeValues")
    var responeValues: Any = Any(),
    @SerializedName("ResponseMSG")
    var responseMSG: String = "",
    @SerializedName("UserId")
    var userId: Int = 0
)
