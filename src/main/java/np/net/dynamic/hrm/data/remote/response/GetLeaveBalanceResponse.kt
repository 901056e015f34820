/*
 * Holds one leave balance row mapped by Gson from JSON keys, and renders it as CSV. A caller
 * writes headers once and then csv for each row; the seven header columns follow the fields in
 * order, from S.N. to Balance.
 */
package np.net.dynamic.hrm.data.remote.response

import app.export.CsvExport
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import com.google.gson.annotations.SerializedName

data class GetLeaveBalanceResponse(
    @SerializedName("SNo")
    var sn: Int = 0,
    @SerializedName("LeaveName")
    var leaveName: String = "",
    @SerializedName("LeaveCode")
    var leaveCode: String = "",
    @SerializedName("OpeningQty")
    var openingQty: Double = 0.0,
    @SerializedName("QuotaQty")
    var quotaQty: Double = 0.0,
    @SerializedName("LeaveQty")
    var leaveQty: Double = 0.0,
    @SerializedName("Balance")
    var balance: Double = 0.0
) : BaseModel, CsvExport {
    override val value: String
        get() = TODO("Not yet implemented")

    /**
     * The header text ends with a newline, but each csv row has none, so the caller separates rows
     * itself.
     */
    override val headers: String
        get() = "S.N.,Leave Name,Leave Code,Opening Qty,Quota Qty,Leave Qty,Balance,\n"
    override val csv: String
        get() = "$sn,${leaveName ?: ""},${if (leaveCode == null) "" else leaveCode},$openingQty,$quotaQty,$leaveQty,$balance"
}
