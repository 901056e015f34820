package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName as b

data class GetUserListResponse(
    @b("Address")
    var address: String = "",
    @b("ContactNo")
    var contactNo: String = "",
    @b("Name")
    var name: String = "",
    @b("UserId")
    var userId: Int = 0
) {
    /**
     * Returns only the name, so printing a user shows no id or contact details.
     */
    override fun toString(): String {
        return name
    }
}
