/*
 * Holds one date's day label with header and subheader string lists; every field is mutable and
 * starts empty or zero.
 */
package np.net.dynamic.hrm.data.ui

data class MonthlyExpensesClaimModel(
    var date: Int = 0,
    var day: String = "",
    var headerList: ArrayList<String> = ArrayList(),
    var subHeaderList: ArrayList<String> = ArrayList()
)
