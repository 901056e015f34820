package app.monthlyexpenses.claim

import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo

/**
 * Entries with isUpdated false are skipped, so an empty or unchanged list saves nothing.
 */
suspend fun MonthlyExpensesClaimFragment.saveIndex(indexList: ArrayList<IndexKojo>)
{
    // only indexes changed by the user are marked as selected and stored
    for(indexKojo in indexList)
    {
        if(indexKojo.isUpdated)
        {
            indexKojo.isSelected = true
            this.getViewModel().saveIndexKojo(indexKojo)
        }
    }
}
