/*
 * Room DAO that stores MonthlyExpensePivot rows and reads monthly expense reports as one flat row
 * per report line. Each query starts from monthlyexpenses and inner-joins the sub-heading, its
 * heading through expense_head_one_id, and the monthlyexpensedata row whose id equals the report
 * id, so a report missing any of these is dropped. Employee group, expense head name and dynamic
 * expense name come from left joins and are null when absent. All four queries share the same
 * select list, so a column change must be made in each of them.
 */
package np.net.dynamic.hrm.data.local.dao.me

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.MonthlyExpensePoko

@Dao
interface MonthlyExpensePivotDao {

    /**
     * IGNORE leaves a pivot whose key already exists as it is stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(pivot: MonthlyExpensePivot?)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(pivots: List<MonthlyExpensePivot?>?)

    /**
     * Updates find rows by the entity's primary key; a pivot with no matching row changes nothing.
     */
    @Update
    suspend fun update(pivots: List<MonthlyExpensePivot?>?)
    @Update
    suspend fun update(pivot: MonthlyExpensePivot?)

    @Transaction
    @Query(
            "SELECT a.monthly_expense_report_id, a.monthly_expense_report_status , a.generated_on ," +
            "b.monthly_expense_sub_heading_code , b.monthly_expense_sub_heading_name ," +
            "b.monthly_expense_sub_heading_serial_number , b.monthly_expense_sub_heading_status, " +
            "b.expense_head_one_id ,b.expense_code, b.expense_head_two_id ,b.expense_head_three_id,b.unit_title,b.unit_code," +
            "c.monthly_expense_heading_code ,c.monthly_expense_heading_name ,c.monthly_expense_heading_serial_number , c.status," +
            "d.month, d.total_expense,d.reason," +
            "e.employee_group_code ,f.expense_head_name , g.dynamic_expense_name  FROM monthlyexpenses AS a" +
            " JOIN MonthlyExpensesSubHeadings AS b ON b.monthly_expense_sub_heading_id = a.monthly_expense_type_code " +
            "JOIN monthlyexpensesheadings AS c ON c.monthly_expense_heading_id = b.expense_head_one_id " +
            "JOIN monthlyexpensedata AS d ON d.id = a.monthly_expense_report_id " +
            "LEFT JOIN employeegroups AS e ON e.employee_group_id = a.monthly_expense_group_id " +
            "LEFT JOIN expenseheads AS f ON f.expense_head_code = a.monthly_expense_head_code " +
            "LEFT JOIN dynamicexpensename AS g ON g.dynamic_expense_code = a.dynamic_expense_code  " +
            "WHERE a.employee_code =:code "
    )
    /**
     * Returns the rows for one employee_code, with columns mapped by name onto
     * MonthlyExpensePivot. For example, a line whose monthly_expense_group_id has no
     * employeegroups row is still returned, with employee_group_code set to null.
     */
    suspend fun get(code: String?, month: Int): MutableList<MonthlyExpensePivot>

    /**
     * Uses the same joins and columns as get, so a row appears here only when its sub-heading,
     * heading and data rows all exist.
     */
    @Transaction
    @Query("SELECT a.monthly_expense_report_id, a.monthly_expense_report_status , a.generated_on ," +
            "b.monthly_expense_sub_heading_code , b.monthly_expense_sub_heading_name ," +
            "b.monthly_expense_sub_heading_serial_number , b.monthly_expense_sub_heading_status, " +
            "b.expense_head_one_id ,b.expense_code, b.expense_head_two_id ,b.expense_head_three_id,b.unit_title,b.unit_code," +
            "c.monthly_expense_heading_code ,c.monthly_expense_heading_name ,c.monthly_expense_heading_serial_number , c.status," +
            "d.month, d.total_expense,d.reason," +
            "e.employee_group_code ,f.expense_head_name , g.dynamic_expense_name  FROM monthlyexpenses AS a" +
            " JOIN MonthlyExpensesSubHeadings AS b ON b.monthly_expense_sub_heading_id = a.monthly_expense_type_code " +
            "JOIN monthlyexpensesheadings AS c ON c.monthly_expense_heading_id = b.expense_head_one_id " +
            "JOIN monthlyexpensedata AS d ON d.id = a.monthly_expense_report_id " +
            "LEFT JOIN employeegroups AS e ON e.employee_group_id = a.monthly_expense_group_id " +
            "LEFT JOIN expenseheads AS f ON f.expense_head_code = a.monthly_expense_head_code " +
            "LEFT JOIN dynamicexpensename AS g ON g.dynamic_expense_code = a.dynamic_expense_code  " +
            "WHERE a.employee_code =:year"
    )
    suspend fun getAll(employeeId: Int): List<MonthlyExpensePivot>

    /**
     * This method is not suspend, so it blocks its caller, and Room rejects such queries on the
     * main thread unless the database allows them.
     */
    @Query(
        "SELECT a.monthly_expense_report_id, a.monthly_expense_report_status , a.generated_on ," +
        "b.monthly_expense_sub_heading_code , b.monthly_expense_sub_heading_name ," +
        "b.monthly_expense_sub_heading_serial_number , b.monthly_expense_sub_heading_status, " +
        "b.expense_head_one_id ,b.expense_code, b.expense_head_two_id ,b.expense_head_three_id,b.unit_title,b.unit_code," +
        "c.monthly_expense_heading_code ,c.monthly_expense_heading_name ,c.monthly_expense_heading_serial_number , c.status," +
        "d.month, d.total_expense,d.reason," +
        "e.employee_group_code ,f.expense_head_name , g.dynamic_expense_name  FROM monthlyexpenses AS a" +
        " JOIN MonthlyExpensesSubHeadings AS b ON b.monthly_expense_sub_heading_id = a.monthly_expense_type_code " +
        "JOIN monthlyexpensesheadings AS c ON c.monthly_expense_heading_id = b.expense_head_one_id " +
        "JOIN monthlyexpensedata AS d ON d.id = a.monthly_expense_report_id " +
        "LEFT JOIN employeegroups AS e ON e.employee_group_id = a.monthly_expense_group_id " +
        "LEFT JOIN expenseheads AS f ON f.expense_head_code = a.monthly_expense_head_code " +
        "LEFT JOIN dynamicexpensename AS g ON g.dynamic_expense_code = a.dynamic_expense_code  " +
        "WHERE a.generated_on BETWEEN :from AND :to"
    )
    /**
     * generated_on is matched inclusively at both ends, from and to. Columns map by name onto
     * MonthlyExpensePoko.
     */
    fun retrieve(from:Long, to:Long): List<MonthlyExpensePoko?>?

    @Query("SELECT a.monthly_expense_report_id, a.monthly_expense_report_status , a.generated_on ," +
            "b.monthly_expense_sub_heading_code , b.monthly_expense_sub_heading_name ," +
            "b.monthly_expense_sub_heading_serial_number , b.monthly_expense_sub_heading_status, " +
            "b.expense_head_one_id ,b.expense_code, b.expense_head_two_id ,b.expense_head_three_id,b.unit_title,b.unit_code," +
            "c.monthly_expense_heading_code ,c.monthly_expense_heading_name ,c.monthly_expense_heading_serial_number , c.status," +
            "d.month, d.total_expense, d.reason," +
            "e.employee_group_code ,f.expense_head_name , g.dynamic_expense_name  FROM monthlyexpenses as a" +
            " JOIN MonthlyExpensesSubHeadings as b ON b.monthly_expense_sub_heading_id = a.monthly_expense_type_code " +
            "JOIN monthlyexpensesheadings as c ON c.monthly_expense_heading_id = b.expense_head_one_id " +
            "JOIN monthlyexpensedata as d ON d.id = a.monthly_expense_report_id " +
            "LEFT JOIN employeegroups as e ON e.employee_group_id = a.monthly_expense_group_id " +
            "LEFT JOIN expenseheads as f ON f.expense_head_code = a.monthly_expense_head_code " +
            "LEFT JOIN dynamicexpensename as g ON g.dynamic_expense_code = a.dynamic_expense_code  " +
            "WHERE a.employee_code =:code LIMIT 1"
    )
    /**
     * LIMIT 1 returns at most the first matching report line, wrapped in a list; the list is empty
     * when the code has no report.
     */
    suspend fun retrieve(code: String?): MutableList<MonthlyExpensePoko?>?
}
