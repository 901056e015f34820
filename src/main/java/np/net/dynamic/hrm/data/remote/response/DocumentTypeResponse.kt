/*
 * Gson model of one document type: its code, numeric id and display name, read from capitalised
 * JSON keys.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class DocumentTypeResponse(
    @SerializedName("Code")
    var code: String = "",
    @SerializedName("DocumentTypeId")
    var documentTypeId: Int = 0,
    @SerializedName("Name")
    var name: String = ""
)
