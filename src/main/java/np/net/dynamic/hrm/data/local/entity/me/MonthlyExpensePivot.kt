/*
 * Ties one value to a data row, heading and sub-heading by id, with the insert-time rate and input
 * flags.
 */
package np.net.dynamic.hrm.data.local.entity.me

data class MonthlyExpensePivot(
    var id: Int = 0,
    var fkDataId: Int = 0,
    var fkHeadingId: Int = 0,
    var fkSubHeadingId: Int = 0,
    var value: Double = 0.0,
    var rateWhileInserting: Double = 0.0,
    var dataIdentifier: String = "",
    var userId: Int = 0,
    var isInputGiven: Boolean = false,
    var isManualInput: Boolean = false,
)
