/*
 * Dialog that lists DetailsColl items passed in its arguments under "details" and lets the user
 * delete rows. Each deletion is first reported to onDetailInputCompleteListener. Setup order
 * matters. onCreateDialog inflates customView, and onCreateView returns it. onViewCreated attaches
 * the RecyclerView to the adapter. onActivityCreated then loads the argument list into the
 * adapter.
 */
package app.travel.details

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl
import np.net.dynamic.hrm.goodLife.R

class DetailsListDialogFragment : DialogFragment() {
    private lateinit var rvListDetail: RecyclerView
    var onDetailInputCompleteListener: OnDetailInputCompleteListener? = null
    private lateinit var customView: View
    /**
     * Lazy, so every read of adapter returns the same instance.
     */
    private val adapterLazy = lazy { DetailsAdapter() }
    private val deleteHandler = DetailDeleteHandler()

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            // onCreateView returns this view, so when there is no context it stays unset and
            // reading it throws UninitializedPropertyAccessException.
            customView = inflater.inflate(R.layout.fragment_list_travel_details, null)
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Details List")
            builder.setView(customView)
            return builder.create()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            // If the key is missing, the list stays empty.
            val details = it.getParcelableArrayList<DetailsColl>("details")
            details?.let {
                val adapter = adapter
                // Clearing first keeps the list from doubling if this runs again.
                adapter.detailList.clear()
                adapter.detailList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return customView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvListDetail = view.findViewById(R.id.rvTravelListDetail)
        rvListDetail.layoutManager = LinearLayoutManager(view.context)
        rvListDetail.adapter = adapter
        adapter.deleteListener = deleteHandler
    }

    val adapter: DetailsAdapter
        get() = adapterLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private inner class DetailDeleteHandler: DetailsAdapter.DeleteListener {
        override fun onDetailDelete(position: Int, detailsColl: DetailsColl) {
            // With no listener, the method returns before removing anything, so the row stays.
            onDetailInputCompleteListener?.let { it.onDetailInputComplete(detailsColl) } ?: return

            // Removes one row, then rebinds rows from position onward so their
            // DeleteClickListeners hold the shifted indexes; deleting row 1 of 4 rebinds the old
            // rows 2 and 3 as 1 and 2.
            adapter.detailList.removeAt(position)
            adapter.notifyItemRangeRemoved(position, 1)
            adapter.notifyItemRangeChanged(position, adapter.detailList.size)
        }
    }
}
