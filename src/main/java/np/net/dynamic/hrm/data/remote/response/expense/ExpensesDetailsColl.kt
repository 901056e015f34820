/*
 * Gson-mapped single expense line with a whole-number amount, category id and remarks, sent inside
 * the ExpensesDetailsColl list of ExpenseClaimParam.
 */
package np.net.dynamic.hrm.data.remote.response.expense

import com.google.gson.annotations.SerializedName

data class ExpensesDetailsColl(
    @SerializedName("Amount")
    var amount: Int = 0,
    @SerializedName("ExpensesCategoryId")
    var expensesCategoryId: Int = 0,
    @SerializedName("Remarks")
    var remarks: String = ""
)
