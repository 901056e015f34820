/*
 * Hosts the payment gateway list screen. onViewCreated binds the progress bar, empty-state text
 * and recycler view and attaches the adapter. onActivityCreated, which the framework runs later,
 * shows only the progress bar, starts the request and hands results to a GatewayResponseObserver
 * that switches between the list and a message. The views and adapter are public so the observer
 * can update them.
 */
package app.wallet.gateways

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import np.net.dynamic.hrm.goodLife.R

class PaymentGatewayListFragment : BaseFragment() {

    companion object {
        /**
         * Shows msg in the empty-state text and hides both the progress bar and the list; the
         * observer calls it for failed responses.
         */
        fun showMessage(fragment: PaymentGatewayListFragment, msg: String) {
            fragment.emptyState.text = msg
            fragment.emptyState.visibility = View.VISIBLE
            fragment.progressBar.visibility = View.GONE
            fragment.rvGateways.visibility = View.GONE
        }
    }

    val gatewayAdapter = GatewayAdapter()
    lateinit var rvGateways: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var emptyState: TextView

    /**
     * Created on first access and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PaymentGatewayListViewModel::class.java)
    }

    init {
        gatewayAdapter.clickListener = GatewayItemListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        emptyState.visibility = View.GONE
        rvGateways.visibility = View.GONE
        progressBar.visibility = View.VISIBLE


        viewModel.getGateways()
        // Observing with the view lifecycle stops updates once the view is destroyed, before the
        // lateinit views go stale.
        viewModel.gateways.observe(viewLifecycleOwner, GatewayResponseObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.payment_gateway_list_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyState = view.findViewById(R.id.no_data_gateway)
        progressBar = view.findViewById(R.id.pb_gateway)
        rvGateways = view.findViewById(R.id.recycler_view)

        rvGateways.apply {
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            adapter = gatewayAdapter
        }

    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
