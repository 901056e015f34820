/*
 * RecyclerView adapter that shows DetailsColl rows from detailList. The owner fills and edits
 * detailList and must call the notify methods itself. Each bind attaches a DeleteClickListener
 * holding that row's position, and deletes reach deleteListener.
 */
package app.travel.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl
import np.net.dynamic.hrm.goodLife.R

class DetailsAdapter : RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder>() {
    /**
     * The adapter never changes this list itself.
     */
    val detailList = arrayListOf<DetailsColl>()
    val anchor = Anchor()
    var deleteListener: DeleteListener? = null

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        holder.dateText.text = detailList[position].date
        holder.detailText.text = detailList[position].details
        // Cost is an Int, so a stored 12 shows as "12".
        holder.costText.text = detailList[position].cost.toString()
        // The position is captured at bind time, so after a removal the shifted rows must be
        // rebound, or a tap would pass a stale index.
        holder.deleteButton.setOnClickListener(DeleteClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_travel_list_details, parent, false)
        return DetailsViewHolder(itemView)
    }

    override fun getItemCount(): Int = detailList.size

    class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText = itemView.findViewById<TextView>(R.id.list_details_date)
        val detailText = itemView.findViewById<TextView>(R.id.list_details_detail)
        val costText = itemView.findViewById<TextView>(R.id.list_details_cost)
        val deleteButton = itemView.findViewById<ImageButton>(R.id.travel_detail_delete)
    }


    inner class Anchor

    interface DeleteListener {
        fun onDetailDelete(position: Int, coll: DetailsColl)
    }
}
