/*
 * Shows loan records in a pull-to-refresh list, asking the view model for data once the activity
 * is created and again on each refresh. Every response reaches one shared observer. The observer
 * stops the refresh spinner and shows either the error text with a snackbar or the list with the
 * new items. The adapter is built lazily through AdapterProvider, which also gives the EMI click
 * listener a handle on this fragment for showing its dialog.
 */
package app.loan.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.base.BaseFragment
import app.binding.ViewIds

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.loan.LoanDetailResponse
import np.net.dynamic.hrm.goodLife.R

class LoanDetailsFragment : BaseFragment() {

    private lateinit var viewModel: LoanDetailViewModel
    private lateinit var loanDetailList: RecyclerView

    /**
     * lazy takes the provider as its initializer, so the adapter and its click listener are
     * created only on first access of value.
     */
    private val adapterLazy = lazy(AdapterProvider(this))

    private val resultObserver = Observer<ResponseWrapper<List<LoanDetailResponse>>> { result ->
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).isRefreshing = false

        if(result.wasFailure()) {

            requireView().findViewById<TextView>(ViewIds.error_message).visibility = View.VISIBLE
            loanDetailList.visibility = View.GONE

            showSnackbar(result.errorMessage)
        }
        else {

            requireView().findViewById<TextView>(ViewIds.error_message).visibility = View.GONE
            loanDetailList.visibility = View.VISIBLE

            // Non-null here because the view model only prepares success for a non-empty list.
            adapterLazy.value.addItems(result.getObject()!!)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): LoanDetailsFragment {

            val fragment = LoanDetailsFragment()
            fragment.containerId = R.string.frag_load_details

            return fragment
        }
    }

    // Builds the list adapter on first use and wires the EMI click listener to this fragment.
    class AdapterProvider(val fragment: LoanDetailsFragment) : Function0<LoanDetailAdapter> {

        override fun invoke(): LoanDetailAdapter {
            return LoanDetailAdapter().apply {
                clickListener = EmiClickListener(this@AdapterProvider)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(LoanDetailViewModel::class.java)
        // Called after onViewCreated, so the first load starts here while the spinner set there is
        // already showing.
        viewModel.loadLoanDetails().observe(viewLifecycleOwner, resultObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.loan_details_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh).setOnRefreshListener {
            viewModel.loadLoanDetails().observe(viewLifecycleOwner, resultObserver)
        }

        // Shows the spinner at once for the initial load; the observer turns it off when a result
        // arrives.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh)  .isRefreshing = true

        loanDetailList = view.findViewById(R.id.recycler_view)
        loanDetailList.layoutManager = LinearLayoutManager(context)
        loanDetailList.setHasFixedSize(true)
        // First access of adapterLazy.value builds the adapter here, before any result can reach
        // the observer.
        loanDetailList.adapter = adapterLazy.value
    }
}
