package app.monthlyexpenses.claim

import android.util.SparseArray
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun headerFetchCoroutine(fragment: MonthlyExpensesClaimFragment): SparseArray<ExpensesCategoryColl> {
    // The view model is read on the caller's thread before switching to IO.
    val viewModel = fragment.categoryViewModel

    // The fetch runs on the IO dispatcher; the caller gets its result, or its exception, back
    return withContext(Dispatchers.IO) {
        expensesCategoryFetch(
            viewModel = viewModel
        )
    }
}
