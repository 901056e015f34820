/*
 * Shows leave balance rows in a RecyclerView whose first position is always drawn as a header, and
 * filters them by leave name. On its first run the filter keeps the unfiltered list as a backup.
 * It builds the filtered list on the filter's worker thread and swaps it into the adapter's items
 * on the UI thread. The filtered list stays in a public field, so the fragment can export exactly
 * the rows the user is seeing.
 */
package app.leavebalance.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse
import np.net.dynamic.hrm.goodLife.R
import java.util.Locale

class LeaveBalanceAdapter : BaseListAdapter<GetLeaveBalanceResponse>(), Filterable {

    /**
     * Unfiltered list, captured from items on the first filter run and reused for every later
     * query.
     */
    private var leaveBalanceList: ArrayList<GetLeaveBalanceResponse>? = null
    /**
     * Rows that match the last query, header placeholder included. It starts as the adapter's
     * items at construction and is read by the CSV export.
     */
    var filteredList = items

    inner class LeaveBalanceFilter : Filter() {
        override fun performFiltering(s: CharSequence?): FilterResults {
            if (leaveBalanceList == null)
                leaveBalanceList = items

            // Matching ignores case after trimming: a query of " Sick " becomes "sick" and matches
            // a leave named "Sick Leave".
            val query = s.toString().toLowerCase(Locale.getDefault()).trim()
            AppLog.v("query = $query")
            val tempList = ArrayList<GetLeaveBalanceResponse>()

            // An empty query restores the whole backup list.
            if (query.isEmpty()) {
                filteredList = leaveBalanceList!!
                AppLog.v("is Empty")
            } else {
                // A blank model goes first because position 0 is always rendered as the header;
                // without it the first match would be shown with the header layout.
                tempList.add(0, GetLeaveBalanceResponse())
                leaveBalanceList?.forEach {
                    // Rows whose leave name is null or not a String never match.
                    if ((it.leaveName as? String)?.toLowerCase(Locale.getDefault())?.contains(query) == true) {
                        tempList.add(it)
                    }
                }
                filteredList = tempList
            }
            AppLog.v("backupData = " + leaveBalanceList!!.size)
            AppLog.v("filteredData = " + filteredList.size)
            return FilterResults().also { it.values = filteredList }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // This runs on the UI thread, so replacing items and notifying here is what changes
            // the screen.
            val filteredBalances = results?.values as ArrayList<GetLeaveBalanceResponse>
            items = filteredBalances
            AppLog.v("published list =" + filteredBalances.size)
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter; the backup and filtered lists they share live in the
        // adapter's fields.
        return LeaveBalanceFilter()
    }

    open class ModelViewHolder<T : BaseModel>(itemView: View) : BaseViewHolder<T>(itemView)

    class HeaderViewHolder(itemView: View) : ModelViewHolder<GetLeaveBalanceResponse>(itemView) {
        override fun bind(
            model: GetLeaveBalanceResponse,
            clickListener: OnItemClickListener<GetLeaveBalanceResponse>
        ) {
            super.bind(model, clickListener)
        }
    }

    class ContentViewHolder(itemView: View) : ModelViewHolder<GetLeaveBalanceResponse>(itemView) {
        private val serialNumberView: TextView = itemView.findViewById(R.id.leave_balance_sn)
        private val leaveNameView: TextView = itemView.findViewById(R.id.leave_balance_name)
        private val leaveCodeView: TextView = itemView.findViewById(R.id.leave_balance_leave_code)
        private val openingQtyView: TextView = itemView.findViewById(R.id.leave_balance_opening_qty)
        private val quotaQtyView: TextView = itemView.findViewById(R.id.leave_balance_quota_qty)
        private val leaveQtyView: TextView = itemView.findViewById(R.id.leave_balance_leave_qty)
        private val balanceView: TextView = itemView.findViewById(R.id.balance)

        override fun bind(
            model: GetLeaveBalanceResponse,
            clickListener: OnItemClickListener<GetLeaveBalanceResponse>
        ) {

            super.bind(model, clickListener)
            serialNumberView.text = model.sn.toString()
            leaveNameView.text = model.leaveName
            leaveCodeView.text = model.leaveCode
            openingQtyView.text = model.openingQty.toString()
            quotaQtyView.text = model.quotaQty.toString()
            leaveQtyView.text = model.leaveQty.toString()
            balanceView.text = model.balance.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(inflateItem(R.layout.item_leave_balance_header, parent))
            else -> ContentViewHolder(
                inflateItem(
                    R.layout.item_leave_balance_content,
                    parent
                )
            )
        }
    }

    /**
     * Only position 0 gets type 1 (header); every other position is type 2 and uses the content
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            else -> 2
        }
    }
}
