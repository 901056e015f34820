package app.monthlyexpenses.claim

import android.util.SparseArray
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun subHeaderFetchCoroutine(fragment: MonthlyExpensesClaimFragment): SparseArray<ExpensesGroupColl> {
    // The view model is read on the caller's thread before switching to IO.
    val viewModel = fragment.categoryViewModel

    // The load runs on its own scope; the caller is resumed with its result
    return suspendCancellableCoroutine { continuation ->
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resumes the caller once the load returns, passing its value back.
                continuation.resume(
                    expenseHeadingsLoad(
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
