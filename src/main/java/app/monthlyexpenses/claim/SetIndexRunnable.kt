package app.monthlyexpenses.claim

import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo

class SetIndexRunnable(
    private val fragment: MonthlyExpensesClaimFragment,
    private val indexKojo: IndexKojo,
    private val value: Double): Runnable
{
    override fun run()
    {
        // Both values are set before the refresh calls, so the redraw sees the new entry and total
        // together.
        fragment.getDetailsAdapter().indexKojo = indexKojo
        fragment.getDetailsAdapter().indexTotal = value
        fragment.getIndexAdapter().notifyDataSetChanged()
        fragment.getDetailsAdapter().c(fragment.getDetailsAdapter().a()-1)
    }
}
