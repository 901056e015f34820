/*
 * Room DAO for monthly expense data. It has a single insert that overwrites, a bulk insert that
 * skips existing keys, a listing with the highest id first, and a lookup by report code.
 */
package np.net.dynamic.hrm.data.local.dao.me

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import np.net.dynamic.hrm.data.local.dao.BasicDao
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseData

@Dao
interface MonthlyExpensesDao : BasicDao<MonthlyExpenseData?> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMonthlyExpenses(expense: MonthlyExpenseData): Long

    /**
     * IGNORE keeps rows that are already stored, and Room returns -1 for each item it skips.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(expenses: List<MonthlyExpenseData>): List<Long>

    @Query("SELECT * FROM monthlyexpensedata ORDER BY id DESC ")
    fun getAll(): List<MonthlyExpenseData>

    /**
     * Returns null when no row has this monthly_expense_report_code.
     */
    @Query("SELECT * FROM monthlyexpensedata WHERE monthly_expense_report_code =:code")
    fun get(code: String): MonthlyExpenseData?
}
