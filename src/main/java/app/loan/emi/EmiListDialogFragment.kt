/*
 * Shows a vertical list of EMI installments in a dialog. onCreateDialog inflates the list layout
 * into an AlertDialog and attaches the lazily built adapter. onActivityCreated then fills that
 * adapter from the EMIDetail list stored under "KEY" in the arguments. Callers must put the list
 * there before showing the dialog; otherwise the list stays empty.
 */
package app.loan.emi

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.remote.response.loan.EMIDetail
import np.net.dynamic.hrm.goodLife.R

class EmiListDialogFragment : DialogFragment() {

    /**
     * Lazy, so onCreateDialog and onActivityCreated work on the same adapter instance.
     */
    private val adapter: EmiDetailAdapter by lazy {
        val temp = EmiDetailAdapter()
        temp.apply {
            clickListener = EmiDetailItemListener()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val temp = context
        // With no context, the base DialogFragment dialog is returned and no list is set up.
        return if (temp != null)
            AlertDialog.Builder(temp).run {
                val view =
                    LayoutInflater.from(temp).inflate(R.layout.emi_list_fragment, null, false)
                setView(view)

                val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(
                    temp,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                recyclerView.setHasFixedSize(true)

                create()
            } else super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this).get(EmiListViewModel::class.java)
        // If the arguments or the key are missing, nothing is added.
        arguments?.getParcelableArrayList<EMIDetail>("KEY")?.let {
            adapter.addItems(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.emi_list_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
