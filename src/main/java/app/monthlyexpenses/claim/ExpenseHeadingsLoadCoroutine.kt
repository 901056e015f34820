/*
 * Loads every stored expense group from the local database and returns it as a SparseArray of
 * ExpensesGroupColl keyed by group id. expenseHeadingsLoad suspends its caller, launches the
 * loader on the IO dispatcher, and resumes when invoke hands the finished array to the
 * continuation. In the same pass each source row is also put into the view model's headings under
 * its id.
 */
package app.monthlyexpenses.claim

import android.util.SparseArray
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl

class ExpenseHeadingsLoadCoroutine(private val continuation: Continuation<SparseArray<ExpensesGroupColl>>,
                                   private val viewModel: ExpensesCategoryViewModel) {
    /**
     * Orders headings by ascending hExpensesGroupId; modes 0 and 1 give the same order, and any
     * other mode throws.
     */
    class HeadingComparator<T>(private val mode: Int) : Comparator<T> {
        override fun compare(a: T, b: T): Int = when (mode) {
            0 -> compareValues((a as MonthlyExpenseHeading).hExpensesGroupId, (b as MonthlyExpenseHeading).hExpensesGroupId)
            1 -> compareValues((a as MonthlyExpenseHeading).hExpensesGroupId, (b as MonthlyExpenseHeading).hExpensesGroupId)
            else -> throw NullPointerException()
        }
    }

    suspend operator fun invoke() {
        val data = AppDatabase.getDatabase().expensesGroupDao().all()
        continuation.resume(SparseArray<ExpensesGroupColl>().also {
            data.toMutableList().run {
                // A list of zero or one rows is already in order, so the in-place sort is skipped.
                if (this.size > 1) {
                    sortWith(HeadingComparator(0))
                }
                // Rows with equal ids keep their relative order, so the later one overwrites the
                // earlier in the SparseArray; for example, ids 3, 1, 3 give keys 1 and 3, with key
                // 3 holding the second id-3 row.
                sortedWith(HeadingComparator(1)).forEach { row ->
                    it.put(row.hExpensesGroupId, ExpensesGroupColl().also { categoryColl ->
                        categoryColl.sNo = row.hSno
                        categoryColl.expensesGroupId = row.hExpensesGroupId
                        categoryColl.noOfCategory = row.hNoOfCategory
                        categoryColl.name = row.hName
                    })
                    viewModel.headings.put(row.hExpensesGroupId, row)
                }
            }
        })
    }
}

/**
 * The expense groups saved on the device, keyed by group id (see ExpenseHeadingsLoadCoroutine).
 */
suspend fun expenseHeadingsLoad(viewModel: ExpensesCategoryViewModel): SparseArray<ExpensesGroupColl> =
    suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch { ExpenseHeadingsLoadCoroutine(continuation, viewModel)() }
    }
