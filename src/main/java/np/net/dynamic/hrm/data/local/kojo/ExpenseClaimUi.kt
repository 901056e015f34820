/*
 * Holds one expense claim entry, keeping the chosen category's list position beside its id and
 * name.
 */
package np.net.dynamic.hrm.data.local.kojo

data class ExpenseClaimUi(
    var sn: Int = 0,
    var expenseCategoryPosition: Int = 0,
    var expenseCategoryId: Int = 0,
    var expenseCategoryName: String = "",
    var amount: Int = 0,
    var remarks: String = "",
) : BaseModel {
    /**
     * The BaseModel value is always an empty string.
     */
    override val value: String
        get() = ""
}
