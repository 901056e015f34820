/*
 * Reloads the view model's index for the fragment's selected date.
 */
package app.monthlyexpenses.claim

class TotalRateUpdateCoroutine(private val fragment: MonthlyExpensesClaimFragment) {
    suspend operator fun invoke() = fragment.getViewModel().let { viewModel ->
        viewModel.loadIndex(fragment.selectedDate)
    }
}
