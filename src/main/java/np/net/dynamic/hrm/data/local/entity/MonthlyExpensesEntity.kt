/*
 * Holds one expense row: an integer date, a day label, in and out locations, night stay text and a
 * grand total.
 */
package np.net.dynamic.hrm.data.local.entity

data class MonthlyExpensesEntity(
    var date: Int = 0,
    var day: String = "",
    var inLocation: String = "",
    var outLocation: String = "",
    var nightStay: String = "",
    var grandTotal: Double = 0.0
)
