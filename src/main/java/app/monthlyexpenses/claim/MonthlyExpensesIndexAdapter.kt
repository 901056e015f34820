/*
 * Shows a month's days as a RecyclerView list. The first entry is drawn as a header, the last as a
 * total row, and the content rows between them show the date, the day and a tick button. Each
 * row's state lives in monthlyExpenses: isSelected drives the tick's icon and background, and
 * recalculate clears it when a day's amounts change. Taps on the tick go through
 * ContentClickListener to the listener, and setting editable to false disables every tick.
 */
package app.monthlyexpenses.claim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.goodLife.R

class MonthlyExpensesIndexAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener? = null
    var editable = true

    val monthlyExpenses = ArrayList<IndexKojo>()

    // the day row last recalculated
    private var lastPosition = 0

    /**
     * Returns the position passed to the latest recalculate call, or 0 if it has not been called.
     */
    fun currentPosition(): Int = lastPosition

    /**
     * Marks the day at position as edited and not yet ticked, and redraws its row.
     */
    fun recalculate(position: Int) {
        lastPosition = position
        // getOrNull makes an out-of-range position skip the flag changes, but lastPosition is
        // still set and the row is still notified.
        monthlyExpenses.getOrNull(position)?.run {
            isUpdated = true
            isSelected = false
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                holder = HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_monthly_expenses_claim_index_header,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_TOTAL_ROW -> {
                holder = TotalRowViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_monthly_expenses_index_total_row,
                        parent,
                        false
                    )
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_monthly_expenses_claim_index_content, parent, false)
                val viewHolder = ContentViewHolder(view)

                holder = viewHolder
                // Only content rows get a click listener; it is built once per holder and reads
                // the holder's current position on each tap.
                viewHolder.saveButton.setOnClickListener(
                    ContentClickListener(
                        this,
                        viewHolder
                    )
                )
            }
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is checked first, so a single item is a header, not a total row. With two
            // items, they are the header and the total, and there is no content row.
            0 -> VIEW_TYPE_HEADER
            itemCount - 1 -> VIEW_TYPE_TOTAL_ROW
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int {
        return monthlyExpenses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and total rows also index monthlyExpenses, so the list needs an entry for them
        // too; the icon and color are chosen before their early return.
        val kojo = monthlyExpenses[position]
        val icon: Int
        val color: Int

        if (kojo.isSelected) {
            icon = R.drawable.ic_success_clicked
            color = R.color.colorGreen
        } else {
            icon = R.drawable.ic_success
            color = R.drawable.bg_round_empty
        }

        if (holder.itemViewType == VIEW_TYPE_HEADER || holder.itemViewType == VIEW_TYPE_TOTAL_ROW) {
            return
        }

        holder as ContentViewHolder

        holder.dateText.text = kojo.date.toString()
        holder.dayText.text = kojo.day
        holder.saveButton.isSelected = kojo.isSelected
        holder.saveButton.setImageDrawable(
            ContextCompat.getDrawable(
                holder.saveButton.context,
                icon
            )
        )
        holder.saveButton.background =
            ContextCompat.getDrawable(holder.saveButton.context, color)

        // a day can be claimed when present or when any punch was recorded
        val monthlyExpenseIndexKojo = monthlyExpenses[holder.adapterPosition]
        // For example, status "A" with inTime "09:00" and outTime "-" is enabled, because inTime
        // is not "-".
        holder.saveButton.isEnabled =
            monthlyExpenseIndexKojo.attendanceStatus == "P" ||
                    monthlyExpenseIndexKojo.inTime != "-" ||
                    monthlyExpenseIndexKojo.outTime != "-"
        // This runs after the attendance rule, so a read-only adapter disables every tick whatever
        // the day's data.
        if (!editable)
            holder.saveButton.isEnabled = false
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class TotalRowViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = itemView.findViewById(R.id.tv_date)
        val dayText: TextView = itemView.findViewById(R.id.tv_day)
        val saveButton: ImageButton = itemView.findViewById(R.id.btn_save_monthly_expenses)
    }

    /**
     * Gets the tapped position and its day after that day has been marked selected.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, kojo: IndexKojo)
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_CONTENT = 1
        const val VIEW_TYPE_TOTAL_ROW = 2
    }
}
