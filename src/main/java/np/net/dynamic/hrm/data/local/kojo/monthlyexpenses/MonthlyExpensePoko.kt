/*
 * Holds only an in and out location pair, both empty by default.
 */
package np.net.dynamic.hrm.data.local.kojo.monthlyexpenses

data class MonthlyExpensePoko(
    var inLocation:String="",
    var outLocation:String="",
){
}
