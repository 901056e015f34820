/*
 * Shows an attendance log in a RecyclerView whose first row is always a header, and filters the
 * rows by employee name. The whole response is kept in allLogs and the rows on screen are read
 * from filteredLogs. AppAttendanceLogFilter builds a new list on the filter's worker thread, and
 * publishResults swaps it in and redraws. Position 0 is treated as the header in view typing,
 * binding and filtering, so allLogs[0] is expected to be the header entry.
 */
package app.attendance.applog

import timber.log.Timber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.ui.log.appattendancelog.AppAttendanceLogUI
import np.net.dynamic.hrm.goodLife.R
import java.util.Locale

class AppAttendanceLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Every entry from the last load, header included at index 0. The observer clears and refills
     * it.
     */
    val allLogs = ArrayList<AppAttendanceLogUI>()

    /**
     * A copy of allLogs, so the caller can drop the header entry without changing what is shown.
     */
    fun getAllList(): ArrayList<AppAttendanceLogUI> = ArrayList(allLogs)
    /**
     * The list the RecyclerView counts and binds. After an empty-query filter it is the very same
     * object as allLogs, not a copy, so a change to one shows in the other.
     */
    var filteredLogs = ArrayList<AppAttendanceLogUI>()

    /**
     * Type 0 (position 0) inflates the header layout; any other type inflates a content row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_attendance_log_header, parent, false)
            HeaderViewHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_attendance_log_content, parent, false)
            ContentViewHolder(view)
        }
    }

    /**
     * Each call returns a fresh filter instance. No state is kept between filter runs beyond the
     * two lists.
     */
    override fun getFilter(): Filter? = AppAttendanceLogFilter()

    override fun getItemCount(): Int = filteredLogs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the type check, so even the header position must exist in
        // filteredLogs.
        val appAttendanceLogUI = filteredLogs[position]
        when (holder.itemViewType) {
            0 -> {
                // header
            }
            else -> {
                // Only content rows reach this cast, because getItemViewType gives type 1 to every
                // position but 0. Each row shows the first in/out pair and the first in-remarks of
                // the entry.
                holder as ContentViewHolder
                holder.serialNoView.text = appAttendanceLogUI.sNo.toString()
                holder.nameView.text = appAttendanceLogUI.name
                holder.designationView.text = appAttendanceLogUI.designation
                holder.headquarterView.text = appAttendanceLogUI.headquarter

                holder.inTimeView.text = appAttendanceLogUI.inTime1
                holder.inLocationView.text = appAttendanceLogUI.inTimeLocation1

                holder.outTimeView.text = appAttendanceLogUI.outTime1
                holder.outLocationView.text = appAttendanceLogUI.outTimeLocation1

                holder.remarksView.text = appAttendanceLogUI.inRemarks1
            }
        }
    }

    /**
     * The type depends only on the position, never on the item, so whatever sits at index 0 is
     * drawn as the header.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    inner class AppAttendanceLogFilter : Filter() {
        /**
         * A null sequence becomes the text "null" through toString, so callers pass an empty
         * string to get the whole list.
         */
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            val query = sequence.toString()
            Timber.d(query)
            // An empty query returns allLogs itself. This is why filteredLogs can end up as the
            // same object as allLogs.
            val filtered = if (query.isEmpty()) {
                allLogs
            } else {
                val resultList = ArrayList<AppAttendanceLogUI>()
                // add header first
                if (allLogs.isNotEmpty()) {
                    // The header is kept first so that position 0 is still a header after
                    // filtering.
                    resultList.add(allLogs[0])
                }
                // now the contents
                for (assign in allLogs) {
                    // Case-insensitive substring match on name in the default locale; entries with
                    // a null name never match. For example, the query "RAM" matches "Ram Kumar".
                    if (assign.name?.toLowerCase(Locale.getDefault())?.contains(query.toLowerCase(Locale.getDefault())) == true) {
                        resultList.add(assign)
                        Timber.d(assign.name)
                    }
                }
                resultList
            }

            // filteredLogs is replaced in publishResults, on the UI thread.
            return FilterResults().also {
                it.values = filtered
            }
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // Runs on the UI thread. Only a List result replaces filteredLogs, but the list is
            // redrawn either way.
            if (results != null && results.values is List<*>) {
                filteredLogs = results.values as ArrayList<AppAttendanceLogUI>
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Holds no views, because bind leaves the header untouched.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNoView: TextView = itemView.findViewById(R.id.app_att_log_serial_no)
        val nameView: TextView = itemView.findViewById(R.id.app_att_log_name)
        val designationView: TextView = itemView.findViewById(R.id.app_att_log_designation)
        val headquarterView: TextView = itemView.findViewById(R.id.app_att_log_headquarter)
        val inTimeView: TextView = itemView.findViewById(R.id.app_att_log_in_time)
        val inLocationView: TextView = itemView.findViewById(R.id.app_att_log_in_location)
        val outTimeView: TextView = itemView.findViewById(R.id.app_att_log_out_time)
        val outLocationView: TextView = itemView.findViewById(R.id.app_att_log_out_location)
        val remarksView: TextView = itemView.findViewById(R.id.app_att_log_remarks)
    }
}
