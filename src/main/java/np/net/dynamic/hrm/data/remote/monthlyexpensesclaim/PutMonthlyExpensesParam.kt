/*
 * Carries one monthly expense entry for Gson to serialize, mapping each Kotlin property to the
 * service's JSON key, such as empId to EmployeeId and categoryId to ExpensesCategoryId.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

/**
 * ForDate is sent as a Long number, not a date string. Rate and Amount are separate doubles that
 * nothing here links. IsFinal stays false unless the caller sets it.
 */
data class PutMonthlyExpensesParam(
    @SerializedName("EmployeeId")
    var empId: Int = 0,

    @SerializedName("PassKey")
    var passKey: String = "",

    @SerializedName("ForDate")
    var forDate: Long = 0L,

    @SerializedName("InLocation")
    var inLocation: String = "",

    @SerializedName("OutLocation")
    var outLocation: String = "",

    @SerializedName("NightStayLocation")
    var nightStayLocation: String = "",

    @SerializedName("UUId")
    var uuid: String = "",

    @SerializedName("ExpensesCategoryId")
    var categoryId: Int = 0,

    @SerializedName("ExpensesGroupId")
    var groupId: Int = 0,

    @SerializedName("Rate")
    var rate: Double = 0.0,

    @SerializedName("Amount")
    var amount: Double = 0.0,

    @SerializedName("Remarks")
    var remarks: String = "",

    @SerializedName("IsFinal")
    var isFinal: Boolean = false
)
