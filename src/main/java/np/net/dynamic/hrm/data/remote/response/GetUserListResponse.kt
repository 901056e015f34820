/*
 * Maps one user entry from JSON through Gson.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetUserListResponse(
    @SerializedName("Address")
    var address: String = "",
    @SerializedName("ContactNo")
    var contactNo: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("UserId")
    var userId: Int = 0
) {
    /**
     * Anywhere this object becomes text, only the name shows.
     */
    override fun toString(): String {
        return name
    }
}
