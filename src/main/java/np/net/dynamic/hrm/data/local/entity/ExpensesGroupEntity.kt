/*
 * Room table row for an expense group, keyed by expensesGroupId, the same field category rows
 * carry.
 */
package np.net.dynamic.hrm.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data  class ExpensesGroupEntity(
    @PrimaryKey
    var expensesGroupId: Int  = 0,
    var sNo: Int = 0,
    var name: String = "",
    var noOfCategory: Int = 0
)
