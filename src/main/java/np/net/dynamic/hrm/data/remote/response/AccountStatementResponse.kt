/*
 * Holds one account statement row whose fields Gson fills from the JSON keys named in each
 * SerializedName. It adds display helpers on top of the raw fields. The list label comes from
 * voucherName through BaseModel, the AD date is reformatted by DateUtils2, and the debit and
 * credit amounts are turned into text, with "-" for zero.
 */
package np.net.dynamic.hrm.data.remote.response

import app.format.DateUtils2
import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class AccountStatementResponse(
    @SerializedName("AutoVoucherNo")
    var autoVoucherNo: Int = 0,
    @SerializedName("ChequeNo")
    var chequeNo: String? = "",
    @SerializedName("ChequeRemarks")
    var chequeRemarks: String? = "",
    @SerializedName("CrAmount")
    var crAmount: Double = 0.0,
    @SerializedName("DateAD")
    var dateAD: String? = "",
    @SerializedName("DateBS")
    var dateBS: String = "",
    @SerializedName("DrAmount")
    var drAmount: Double = 0.0,
    @SerializedName("Narration")
    var narration: String = "",
    @SerializedName("RefNo")
    var refNo: String = "",
    @SerializedName("VoucherName")
    var voucherName: String = "",
    @SerializedName("VoucherNo")
    var voucherNo: String = ""
) : BaseModel {
    /**
     * The BaseModel value is the voucher name, so whatever reads value shows voucherName.
     */
    override val value: String
        get() = voucherName

    /**
     * dateAD is nullable and is handed to DateUtils2.reformatDate as it is.
     */
    val readableDate: String
        get() = DateUtils2.reformatDate(dateAD)

    // A zero amount is shown as "-"
    val drAmount_2: String
        get() {
            // This is an exact comparison, so only a value of exactly 0.0 becomes "-".
            return if (drAmount == 0.0) {
                "-"
            } else {
                // Double.toString adds no grouping or fixed decimals, so 1500.0 gives "1500.0".
                drAmount.toString()
            }
        }

    val crAmount_2: String
        get() {
            // The credit amount follows the same zero rule as the debit amount.
            return if (crAmount == 0.0) {
                "-"
            } else {
                crAmount.toString()
            }
        }

}
