/*
 * Room table row for an expense category, keyed by id, with expensesGroupId pointing to its group
 * and defaults on every field.
 */
package np.net.dynamic.hrm.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ExpensesCategoryEntity(
    @PrimaryKey
    var id : Int =0,
    var expenseCategoryId : Int =0,
    var sNo : Int =0,
    var expensesGroupId : Int =0,
    var name : String ="",
    var canEdit : Boolean =false,
    var rate : Double =0.00,
    var uuid : Int=0,
)
