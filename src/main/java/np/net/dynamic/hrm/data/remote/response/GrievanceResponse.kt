/*
 * Maps a server reply's success flag, message, user id and app version from JSON via Gson. Because
 * responeValues is typed Any, it takes any JSON shape.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class GrievanceResponse(
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponeValues")
    var responeValues: Any = Any(),
    @SerializedName("ResponseMSG")
    var responseMSG: String = "",
    @SerializedName("UserId")
    var userId: Int = 0
)
