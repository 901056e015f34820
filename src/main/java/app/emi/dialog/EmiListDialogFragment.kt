/*
 * Shows a list of EMI details, passed in through the fragment arguments, inside an AlertDialog.
 * onCreateDialog inflates the layout and calls onViewCreated itself to attach the adapter, because
 * no view comes from onCreateView here. onActivityCreated runs afterwards and fills the same
 * lazily built adapter.
 */
package app.emi.dialog

import timber.log.Timber
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.response.advance.EMIDetail
import np.net.dynamic.hrm.goodLife.R

class EmiListDialogFragment : DialogFragment() {

    /** Recycler View. */
    private lateinit var recyclerView: RecyclerView

    /**
     * Built on first access in onViewCreated and reused by onActivityCreated; row taps go to
     * EmiClickListener.
     */
    private val adapter: EmiDetailAdapter by lazy {
        val instance = EmiDetailAdapter()
        instance.clickListener = EmiClickListener(this)
        instance
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog()")

        val context = context

        // With no context nothing can be inflated, so the base class's plain dialog is returned
        // instead.
        return if (context != null) {
            val dialog = AlertDialog.Builder(context)

            val root = LayoutInflater.from(context).inflate(
                R.layout.advance_emi_list_dialog_fragment,
                null, false
            )
            recyclerView = root.findViewById(R.id.recycler_view)
            onViewCreated(root, null)
            dialog.setView(root)
            dialog.create()
        } else {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.d("onActivityCreated()")

        super.onActivityCreated(savedInstanceState)

        ViewModelProvider(this)[EmiDetailViewModel::class.java]

        // Items arrive under the key "AELDF.data" as a parcelable EMIDetail list; if the arguments
        // or the key are missing, the list stays empty.
        arguments?.getParcelableArrayList<EMIDetail>("AELDF.data")?.let {
            adapter.addItems(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated()")

        super.onViewCreated(view, savedInstanceState)

        recyclerView.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
