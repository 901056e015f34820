package app.monthlyexpenses.claim

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun headerFetchCoroutine(muds: MonthlyExpensesClaimFragment): Any? {
    // The view model is read on the caller's thread before switching to IO.
    val ko = muds.categoryViewModel

    // The fetch runs on its own scope; the caller is resumed with its result
    return suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            // Resumes the caller once the fetch returns, passing its value back untyped as Any?.
            continuation.resume(
                expensesCategoryFetch(
                    ko = ko
                )
            )
        }
    }
}
