/*
 * Describes one expense category read by Gson from JSON; the annotated fields map to the server
 * keys, while the four unannotated fields hold local state such as selection and manual input.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

/**
 * Its expensesGroupId matches the field of the same name in ExpensesGroupColl.
 */
data class ExpensesCategoryColl(
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("ExpensesGroupId")
    var expensesGroupId: Int = 0,
    @SerializedName("ExpensesCategoryId")
    var expenseCategoryId: Int = 0,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("CanEdit")
    var canEdit: Boolean = false,
    @SerializedName("Rate")
    var rate: Double = 0.00,
    var isSelected: Boolean = false,
    var isFilledIn: Boolean = false,
    var setRate: Double = 0.00,
    var isManualInput: Boolean = false,
)
