/*
 * Holds one employee advance record as Gson fills it from the JSON keys named in each
 * SerializedName, with its instalments nested as a list of EMIDetail; unlike EMIDetail, it is not
 * Parcelable.
 */
package np.net.dynamic.hrm.data.remote.response.advance

import np.net.dynamic.hrm.data.local.kojo.BaseModel

import com.google.gson.annotations.SerializedName

data class EmployeeAdvanceResponse(
    @SerializedName("AdvanceType")
    var advanceType: String = "",
    @SerializedName("Amount")
    var amount: Double = 0.0,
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
    @SerializedName("InstallmentNo")
    var installmentNo: Int = 0,
    @SerializedName("Remarks")
    var remarks: String = ""
) : BaseModel {
    /**
     * Here the value that BaseModel requires is always the empty string, as it is in EMIDetail.
     */
    override val value: String
        get() = ""
}
