/*
 * Holds one expense heading's group id, serial number, name and category count.
 */
package np.net.dynamic.hrm.data.local.entity.me

class MonthlyExpenseHeading(
    var hExpensesGroupId: Int = 0,
    var hSno: Int = 0,
    var hName: String = "",
    var hNoOfCategory: Int = -1,
)
