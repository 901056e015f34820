/*
 * Shows a dialog listing the itinerary entries passed in under the "itinerary" argument and lets
 * the user delete them. onCreateDialog inflates the layout into customView, and onCreateView hands
 * that same view back. onViewCreated attaches the lazily built adapter and its delete handler, and
 * onActivityCreated loads the arguments into that adapter. Each deletion removes the row locally
 * and reports the removed entry to itineraryListener.
 */
package app.travel.itinerary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl
import np.net.dynamic.hrm.goodLife.R

class ItineraryListDialog : DialogFragment() {


  private val adapterLazy:ItineraryAdapter by lazy { ItineraryAdapter() }
  lateinit var customView: View
  var itineraryListener: OnItineraryInputCompleteListener? = null
  lateinit var itineraryRecyclerView: RecyclerView

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    arguments?.let {
      it.getParcelableArrayList<ItineraryColl>("itinerary")?.let {
        itineraryList->
        adapter.itineraryList.clear()
        adapter.itineraryList.addAll(itineraryList)
        adapter.notifyDataSetChanged()
      }
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // This depends on onCreateDialog having already assigned customView, and the lateinit throws
    // otherwise.
    return customView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    itineraryRecyclerView = view.findViewById(R.id.rvTravelListItinerary)
    itineraryRecyclerView.layoutManager = LinearLayoutManager(view.context)
    itineraryRecyclerView.adapter = adapter

    adapter.deleteListener = deleteListener
  }


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return context?.let {
      customView = LayoutInflater.from(it).inflate(R.layout.fragment_list_travel_itinerary, null)
      val builder = AlertDialog.Builder(it)
      builder.setTitle("Itinerary List")
      builder.setView(customView)
      builder.create()
    } ?: super.onCreateDialog(savedInstanceState)
  }

  private val deleteListener = object : ItineraryAdapter.ItemDeleteListener{
    override fun onItemDelete(position: Int, itinerary: ItineraryColl) {
      adapter.itineraryList.removeAt(position)
      // Rows from the removed position onward are rebound so that their click handlers capture
      // updated positions.
      adapter.notifyItemRangeRemoved(position, 1)
      adapter.notifyItemRangeChanged(position, adapter.itineraryList.size, null)

      // The removed entry goes through the same callback the add dialog uses for new entries.
      itineraryListener?.onItineraryInputComplete(itinerary)
    }
  }

  private val adapter :ItineraryAdapter
  get() = adapterLazy

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
