package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * When all fields have defaults, Gson keeps a default for any key missing from the JSON.
 */
data class GrievanceTypeResponse(
    @SerializedName("Code")
    var code: String = "",
    @SerializedName("GrievanceTypeId")
    var grievanceTypeId: Int = 0,
    @SerializedName("Name")
    var name: String = ""
) {
    // Shown as the label when listed in a picker
    override fun toString(): String {
       return name
    }
}
