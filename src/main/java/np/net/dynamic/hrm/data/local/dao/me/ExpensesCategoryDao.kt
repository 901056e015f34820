/*
 * Room DAO for monthly expense sub-headings. It offers a bulk insert that keeps existing rows, a
 * single insert that overwrites, and a suspend listing ordered by code from highest to lowest.
 */
package np.net.dynamic.hrm.data.local.dao.me

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import np.net.dynamic.hrm.data.local.dao.BasicDao
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading

@Dao
interface ExpensesCategoryDao : BasicDao<MonthlyExpenseSubHeading?> {

    /**
     * IGNORE leaves any row already stored under the same key untouched, and Room returns -1 in
     * the id list for each item it skips.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMany(categories: List<MonthlyExpenseSubHeading>): List<Long>

    /**
     * Unlike insertMany, an existing row with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(category: MonthlyExpenseSubHeading): Long

    @Query("SELECT * FROM monthlyexpensessubheadings ORDER BY monthlyExpenseSubHeadingCode DESC ")
    suspend fun all(): List<MonthlyExpenseSubHeading>

}
