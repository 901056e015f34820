/*
 * Holds one loan's terms together with its installment schedule as EMIDetail items, all mapped
 * from JSON keys by Gson.
 */
package np.net.dynamic.hrm.data.remote.response.loan

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class LoanDetailResponse(
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("EMIAmount")
    var eMIAmount: Double = 0.0,
    @SerializedName("EMIDetails")
    var eMIDetails: List<EMIDetail> = listOf(),
    @SerializedName("EffectiveDate")
    var effectiveDate: String = "",
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("InterestRate")
    var interestRate: Double = 0.0,
    @SerializedName("LoanPeriod")
    var loanPeriod: Int = 0,
    @SerializedName("Principal")
    var principal: Double = 0.0,
    @SerializedName("Remarks")
    var remarks: String = ""
): BaseModel {
    /**
     * Exposes the remarks text as the BaseModel value.
     */
    override val value: String
        get() = remarks

    /**
     * Copies the schedule into a new ArrayList, so adding to or removing from the copy leaves
     * eMIDetails untouched.
     */
    fun getEmiDetailsAsArrayList(): ArrayList<EMIDetail> = ArrayList(eMIDetails)
}
