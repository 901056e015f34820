package app.monthlyexpenses.claim

import android.util.SparseArray
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun subHeaderFetchCoroutine(fragment: MonthlyExpensesClaimFragment): SparseArray<ExpensesGroupColl> {
    // The view model is read on the caller's thread before switching to IO.
    val viewModel = fragment.categoryViewModel

    // The load runs on the IO dispatcher; the caller gets its result, or its exception, back
    return withContext(Dispatchers.IO) {
        expenseHeadingsLoad(
            viewModel = viewModel
        )
    }
}
