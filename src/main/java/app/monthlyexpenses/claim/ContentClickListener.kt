/*
 * Handles a tap on a day row's save button: it ticks that day in the adapter's list, takes focus
 * away from the row's children, then passes the position and day to the adapter's listener.
 */
package app.monthlyexpenses.claim

import android.view.View
import android.view.ViewGroup

class ContentClickListener(
    private val adapter: MonthlyExpensesIndexAdapter,
    private val holder: MonthlyExpensesIndexAdapter.ContentViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.monthlyExpenses[holder.adapterPosition].isSelected = true

        // Only direct children are checked, so a focused view nested deeper keeps its focus.
        if (holder.itemView is ViewGroup) {
            val viewGroup = holder.itemView as ViewGroup
            for (i in 0 until viewGroup.childCount) {
                val editText: View = viewGroup.getChildAt(i)
                if (editText.hasFocus()) {
                    editText.clearFocus()
                }
            }
        }

        adapter.listener?.run {
            onItemClick(
                holder.adapterPosition,
                adapter.monthlyExpenses[holder.adapterPosition]
            )
        }
    }
}
