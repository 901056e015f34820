/*
 * Extension that returns the view model's grandTotal for the fragment's selectedDate.
 */
package app.monthlyexpenses.claim

suspend fun MonthlyExpensesClaimFragment.updateGrandTotal()
        = this.getViewModel().grandTotal(this.selectedDate)
