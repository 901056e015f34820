/*
 * Wraps the server reply as two lists, one of expense groups and one of expense categories, and
 * both start empty by default.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class MonthlyExpensesClaimResponse(
    @SerializedName("ExpensesGroupColl")
    var expensesGroupCollList: ArrayList<ExpensesGroupColl> = arrayListOf(),
    @SerializedName("ExpensesCategoryColl")
    var expensesCategoryCollList: ArrayList<ExpensesCategoryColl> = arrayListOf(),
)
