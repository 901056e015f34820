/*
 * Holds one travel type from the server, with its id, name and description string.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class TravelTypeResponse(
    @SerializedName("Description")
    var description: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("TravelTypeId")
    var travelTypeId: Int = 0
){
    /**
     * Returning just the name makes any text view of this object, such as a list entry, show the
     * type name.
     */
    override fun toString(): String {
        return name
    }
}
