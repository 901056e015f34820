/*
 * Models a response log's JSON: error strings, an id and a recipient count, each defaulting to
 * empty or zero.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class NotificationLogResponseItemResponseLog(
    @SerializedName("errors")
    var errors: List<String> = emptyList(),
    @SerializedName("id")
    var id: String = "",
    @SerializedName("recipients")
    var recipients: Int = 0
)
