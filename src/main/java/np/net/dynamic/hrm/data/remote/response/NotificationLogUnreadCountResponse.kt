/*
 * Holds the server's reply with the unread notification count, filled by Gson from the annotated
 * JSON keys.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class NotificationLogUnreadCountResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponeValues")
    var responeValues: String = "0",
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
)
