package employee.supervisor

import timber.log.Timber
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.goodLife.R
import java.util.Locale

/**
 * Adapter over employee rows that can be searched by name through getFilter.
 */
class EmployeesAdapter : BaseListAdapter<EmployeePoko>(), Filterable{
    /** dataset to work with, modifications will have eff on the adapter current dataset*/
    var filteredEmployees: ArrayList<EmployeePoko> = items

    /** this is the backup data. it is filled when a search request is sent against it*/
    private lateinit var backupData:ArrayList<EmployeePoko>

    /**
     * A new filter is built on each call, but backupData lives on the adapter, so every filter
     * shares one snapshot.
     */
    override fun getFilter(): Filter {
      return EmployeeFilter()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmployeeViewHolder(inflateItem(R.layout.item_employee_row, parent))
    }

    class EmployeeViewHolder(itemView: View) : BaseViewHolder<EmployeePoko>(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.employee_name)
        val departmentView: TextView = itemView.findViewById(R.id.department)
        val contactView: TextView = itemView.findViewById(R.id.contact_number)
        val snView: TextView = itemView.findViewById(R.id.textView51)

        override fun bind(model: EmployeePoko, clickListener: OnItemClickListener<EmployeePoko>) {
            super.bind(model, clickListener)
            snView.text = model.sn.toString()
            nameView.text = model.name
            departmentView.text = model.department
            contactView.text = model.actualNumber
        }
    }

    inner class EmployeeFilter(): Filter() {
        /**
         * Filter runs this on a worker thread and publishResults on the main thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            //go here when the data is being searched

            //backup existing data for the purpose of subsequent searches later...
            if(!::backupData.isInitialized){ //just in case user searches the dataset more than once
                // The snapshot is taken only on the first search. Later searches filter this full
                // list, not the narrowed one.
                backupData = items
            }

            //filter and make the desired changes on the data being searched
            val query = constraint.toString().toLowerCase(Locale.getDefault()).trim()
            Timber.d("query = $query")

            // An empty or all-space query brings back the whole snapshot. The list the response
            // observer fills, filteredEmployees, stays the snapshot; results go into filteredData.
            val filteredData: ArrayList<EmployeePoko>
            if(query.isEmpty()){
                //publish early in case of empty constraint...
                filteredData = backupData
                Timber.d("is Empty")
            }else{
                val filtered = ArrayList<EmployeePoko>()
                for(item in backupData){
                    if(item.name.toLowerCase(Locale.getDefault()).contains(query, false)){
                        filtered.add(item)
                    }
                }
                filteredData =  filtered

            }

            Timber.d("backupData = ${backupData.size}")
            Timber.d("filteredData = ${filteredData.size}")

            val results = FilterResults()
            results.values = filteredData
            return results
        }
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val results = results?.values as ArrayList<EmployeePoko>
            // The adapter now shows the filtered list until the next search.
            items=results
            Timber.d("published list =${results.size}")
            notifyDataSetChanged()
        }

    }
}
