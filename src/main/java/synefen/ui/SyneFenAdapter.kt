/*
 * Shows attendance rows in a RecyclerView, with a header at position 0 and content rows after it.
 * Responses fill allBioAttendanceLogs, but the rows that are bound and counted come from
 * filteredBioAttendanceLogs, which SyneFenFilter replaces after each search. The filter matches
 * names case-insensitively and keeps the first entry at the top so the header position stays
 * occupied.
 */
package synefen.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import np.net.dynamic.hrm.data.ui.log.synefen.SyneFenUI
import np.net.dynamic.hrm.goodLife.R

class SyneFenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Every row from the last response, including the first entry that stands for the header.
     */
    val allBioAttendanceLogs = ArrayList<SyneFenUI>()
    /**
     * Replaced by publishResults; after an empty search it is the same object as
     * allBioAttendanceLogs.
     */
    var filteredBioAttendanceLogs = ArrayList<SyneFenUI>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read even for position 0, whose header holder binds nothing from it.
        val row: SyneFenUI = filteredBioAttendanceLogs[position]

        when (holder.itemViewType) {
            ITEM_VIEW_TYPE_HEADER -> {
            }
            else -> (holder as? ContentViewHolder)?.apply {
                serialNumberView.text = row.sNo.toString()
                nameView.text = row.name
                branchView.text = row.branch
                designationView.text = row.designation
                inTimeView.text = row.inTime1
                outTimeView.text = row.outTime1

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The header depends only on position, so the first list entry is never shown as a
            // content row.
            0 -> ITEM_VIEW_TYPE_HEADER

            else -> ITEM_VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        val holder: RecyclerView.ViewHolder
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_bio_attendance_log_header, parent, false)
            holder = HeaderViewHolder(itemView)
        } else {
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_bio_attendance_log_content, parent, false)
            holder = ContentViewHolder(itemView)
        }
        return holder
    }

    /**
     * Clearing both lists is harmless when they are the same object.
     */
    fun clearAll() {
        allBioAttendanceLogs.clear()
        filteredBioAttendanceLogs.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return SyneFenFilter()
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNumberView: TextView = itemView.findViewById(R.id.bio_att_log_serial_number)
        val nameView: TextView = itemView.findViewById(R.id.bio_att_log_name)
        val branchView: TextView = itemView.findViewById(R.id.bio_att_log_branch)
        val designationView: TextView = itemView.findViewById(R.id.bio_att_log_designation)
        val inTimeView: TextView = itemView.findViewById(R.id.bio_att_log_in_time)
        val outTimeView: TextView = itemView.findViewById(R.id.bio_att_log_out_time)
    }



    inner class SyneFenFilter : Filter() {
        // Invoked in a worker thread to filter the data according to the constraint.
        protected override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint turns into the text "null" here; SearchQueryListener passes an
            // empty string instead.
            val searchText = constraint.toString()
            val result: ArrayList<SyneFenUI>
            if (searchText.isEmpty()) {
                // Hands back the full list itself, not a copy, so publishResults makes both fields
                // share it.
                result = allBioAttendanceLogs
            } else {
                val tempList = ArrayList<SyneFenUI>()
                // The first entry goes in ahead of any match so that position 0 still has the
                // header row.
                tempList.add(allBioAttendanceLogs[0])
                for (cl in allBioAttendanceLogs) {
                    // Case-insensitive substring match on the name, with a null name treated as
                    // empty: searching "RAM" keeps "Shriram" but drops a row whose name is null.
                    if (((cl.name ?: "")
                            .toLowerCase(Locale.getDefault())
                            .contains(searchText.toLowerCase(Locale.getDefault()))
                    )
                    ) {
                        tempList.add(cl)
                    }
                }
                result = tempList
            }
            val filterResults = FilterResults()
            // The filtered list is returned and assigned on the UI thread in publishResults.
            filterResults.values = result
            return filterResults
        }

        // Invoked in the UI thread to publish the filtering results in the user interface.
        protected override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults?
        ) {
            // Only a List result replaces the shown rows; the adapter is refreshed either way.
            if (results?.values is List<*>) {
                filteredBioAttendanceLogs = results?.values as ArrayList<SyneFenUI>
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE_HEADER = 0
        const val ITEM_VIEW_TYPE_CONTENT = 1
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Counts the header entry too, so n matching names give n + 1 items.
     */
    override fun getItemCount(): Int = filteredBioAttendanceLogs.size

}
