/*
 * Extension that stores one index record through the fragment's view model, then logs.
 */
package app.monthlyexpenses.claim

import timber.log.Timber
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo

suspend fun MonthlyExpensesClaimFragment.saveSingleIndex(indexKojo: IndexKojo)
{
    this.getViewModel().saveIndexKojo(indexKojo)
    Timber.d("saved")
}
