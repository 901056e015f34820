/*
 * Shows itinerary entries as rows of date, activity and cost, each with a delete button. A delete
 * tap sends the row position to the private deleteClickListener. That listener looks up the entry
 * and forwards both to the externally set deleteListener, and the adapter's own code removes
 * nothing from itineraryList.
 */
package app.travel.itinerary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl
import np.net.dynamic.hrm.goodLife.R

class ItineraryAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

  interface DeleteClickListener{
    fun onDeleteClick(position: Int)
  }

  interface ItemDeleteListener{
    fun onItemDelete(position: Int, itinerary: ItineraryColl)
  }

  val itineraryList = ArrayList<ItineraryColl>()
  /**
   * This must be assigned before any delete button is tapped, or the lateinit access throws.
   */
  lateinit var deleteListener: ItemDeleteListener

  private val deleteClickListener = object : DeleteClickListener{
    override fun onDeleteClick(position: Int) {
      // The entry is read from the list at tap time, using the position the row was last bound
      // with.
      deleteListener.onItemDelete(position, itineraryList[position])
    }

  }
  class ItineraryViewHolder(view: View):RecyclerView.ViewHolder(view){
    val dateText:TextView = view.findViewById(R.id.itinerary_date)
    val activityText:TextView = view.findViewById(R.id.itinerary_activity)
    val costText:TextView = view.findViewById(R.id.itinerary_cost)
    val deleteButton:ImageButton = view.findViewById(R.id.travel_itinerary_delete)
  }
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val iv = LayoutInflater.from(parent.context).inflate(R.layout.item_travel_list_itinerary, parent, false)
    return ItineraryViewHolder(iv)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as ItineraryViewHolder
    viewHolder.dateText.text = itineraryList[position].date
    viewHolder.activityText.text = itineraryList[position].activity
    viewHolder.costText.text = itineraryList[position].cost.toString()
    viewHolder.deleteButton.setOnClickListener {
      // The position is captured at bind time, so after a removal the rows must be rebound to pick
      // up their current positions.
      deleteClickListener.onDeleteClick(position)
    }
  }

  override fun getItemCount(): Int {
    return itineraryList.size
  }

}
