/*
 * Room DAO for monthly expense headings. insertMany skips key clashes while insertOne overwrites
 * them, and all lists the headings by code from highest to lowest.
 */
package np.net.dynamic.hrm.data.local.dao.me

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import np.net.dynamic.hrm.data.local.dao.BasicDao
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading

@Dao
interface ExpensesGroupDao : BasicDao<MonthlyExpenseHeading?> {

    /**
     * Each skipped item comes back as -1 in the returned id list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMany(headings: List<MonthlyExpenseHeading>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(heading: MonthlyExpenseHeading): Long

    @Query("SELECT * FROM monthlyexpensesheadings ORDER BY monthlyExpenseHeadingCode DESC ")
    suspend fun all(): List<MonthlyExpenseHeading>

}
