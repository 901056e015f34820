/*
 * Gson-mapped record of one asset request row, holding product, quantity, request date, approval
 * details and status, with product exposed as its BaseModel value.
 */
package np.net.dynamic.hrm.data.remote.response.asset

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class AssetResponse(
    @SerializedName("ApprovedBy")
    var approvedBy: String = "",
    @SerializedName("ApprovedRemarks")
    var approvedRemarks: String = "",
    @SerializedName("IsApproved")
    var isApproved: Boolean = false,
    @SerializedName("Product")
    var product: String = "",
    @SerializedName("Qty")
    var qty: Double = 0.0,
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("RequestDate")
    var requestDate: String = "",
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("Status")
    var status: String = ""
) : BaseModel {
    /**
     * Computed from product on every read, so changing product changes value, and an empty product
     * gives an empty value.
     */
    override val value: String get() {
        return product
    }
}
