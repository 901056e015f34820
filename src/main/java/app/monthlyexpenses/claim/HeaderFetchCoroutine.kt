package app.monthlyexpenses.claim

import android.util.SparseArray
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun headerFetchCoroutine(fragment: MonthlyExpensesClaimFragment): SparseArray<ExpensesCategoryColl> {
    // The view model is read on the caller's thread before switching to IO.
    val viewModel = fragment.categoryViewModel

    // The fetch runs on its own scope; the caller is resumed with its result
    return suspendCancellableCoroutine { continuation ->
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resumes the caller once the fetch returns, passing its value back.
                continuation.resume(
                    expensesCategoryFetch(
                        viewModel = viewModel
                    )
                )
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
        continuation.invokeOnCancellation { job.cancel() }
    }
}
