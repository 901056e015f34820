/*
 * Mutable sub-heading record tied to its heading by fkHeadingId; every field has an empty default.
 */
package np.net.dynamic.hrm.data.local.entity.me

data class MonthlyExpenseSubHeading(
    var shCategoryId: Int = 0,
    var shSno: Int = 0,
    var shName: String = "",
    var shCanEdit: Boolean = false,
    var shRate: Double = 0.0,
    var fkHeadingId: Int = 0
)
