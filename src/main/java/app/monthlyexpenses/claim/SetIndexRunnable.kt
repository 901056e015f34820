/*
 * Runnable that puts an index and a grand total into the details adapter, then redraws the whole
 * index list and only the last details row; adapter updates must run on the main thread.
 */
package app.monthlyexpenses.claim

import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo

class SetIndexRunnable(
    private val fragment: MonthlyExpensesClaimFragment,
    private val indexKojo: IndexKojo,
    private val value: Double): Runnable
{
    override fun run()
    {
        fragment.detailsAdapter.totalIndex = indexKojo
        fragment.detailsAdapter.grandTotal = value
        fragment.indexAdapter.notifyDataSetChanged()
        fragment.detailsAdapter.notifyItemChanged(fragment.detailsAdapter.itemCount-1)
    }
}
