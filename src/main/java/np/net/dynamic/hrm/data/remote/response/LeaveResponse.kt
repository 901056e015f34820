/*
 * Gson model of one leave request.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class LeaveResponse(
    @SerializedName("ApprovedByUser")
    var approvedByUser: String = "",
    @SerializedName("ApprovedRemarks")
    var approvedRemarks: String = "",
    @SerializedName("ApprovedType")
    var approvedType: Int = 0,
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateTo")
    var dateTo: String = "",
    @SerializedName("LeaveType")
    var leaveType: String = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("RequestDateTime")
    var requestDateTime: String = "",
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("TotalDays")
    var totalDays: Int = 0
) : BaseModel {
    /**
     * The BaseModel value is the day count as text, so totalDays 3 gives "3".
     */
    override val value: String get() {
        return totalDays.toString()
    }

    /**
     * The label is chosen by matching approvedType against the companion codes, so 2 gives
     * "Approved". The default 0, or any code outside 1 to 4, gives "Unknown.".
     */
    val approvedTypeAsString: String
        get() = when (approvedType) {
            NOT_APPROVED -> "Not Approved"
            APPROVED -> "Approved"
            CANCEL -> "Cancelled"
            REJECTED -> "Rejected"
            else -> "Unknown."
        }

    /**
     * These are the only approvedType codes that approvedTypeAsString turns into a label.
     */
    companion object {
        const val NOT_APPROVED = 1
        const val APPROVED = 2
        const val CANCEL = 3
        const val REJECTED = 4
    }
}
