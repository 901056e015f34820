/*
 * Holds one travel funding option from the server, with its id, name and a loosely typed
 * description.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class TravelFundingTypeResponse(
    @SerializedName("Description")
    var description: Any = Any(),
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("TravelFundingId")
    var travelFundingId: Int = 0
){
    /**
     * Returning just the name makes any text view of this object, such as a list entry, show the
     * funding name.
     */
    override fun toString(): String {
        return name
    }
}
