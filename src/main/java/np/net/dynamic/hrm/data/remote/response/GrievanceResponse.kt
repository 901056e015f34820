package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName as b

/**
 * responeValues is typed Any, so its payload has no fixed shape and must be checked before use.
 */
data class GrievanceResponse(
    @b("AppVersion")
    var appVersion: String? = null,
    @b("IsSuccess")
    var isSuccess: Boolean = false,
    @b("ResponeValues")
    var responeValues: Any = Any(),
    @b("ResponseMSG")
    var responseMSG: String = "",
    @b("UserId")
    var userId: Int = 0
)
