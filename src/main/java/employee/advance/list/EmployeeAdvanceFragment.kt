/*
 * Hosts the advance list screen. onCreateView inflates the layout and binds the refresh layout,
 * list and no-data text. onViewCreated starts the spinner, wires pull-to-refresh and attaches the
 * adapter, and onActivityCreated obtains the view model and starts the first load. Adapter and
 * observer are built lazily by nested factories that keep a reference back to the fragment. The
 * click listener and observer use that reference to reach its view model and views.
 */
package employee.advance.list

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
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.advance.EmployeeAdvanceResponse
import np.net.dynamic.hrm.goodLife.R

/**
 * Shows the employee's advances; pull to refresh reloads them.
 */
class EmployeeAdvanceFragment : BaseFragment() {

    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    lateinit var noData: TextView

    lateinit var viewModel: EmployeeAdvanceViewModel

    /**
     * Created on first access, in onViewCreated, with the EMI detail click listener already
     * attached.
     */
    val adapter by lazy(AdapterFactory(this))

    val observer by lazy(ObserverFactory(this))

    companion object {

        @JvmStatic
        fun newInstance(): EmployeeAdvanceFragment {

            val instance = EmployeeAdvanceFragment()
            instance.containerId = R.string.frag_employee_advance
            return instance
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(EmployeeAdvanceViewModel::class.java)
        // The observer is typed for any value, so it is cast to the live data's element type.
        // Binding it to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.fetchAdvanceDetails()
                .observe(viewLifecycleOwner, observer as Observer<ResponseWrapper<List<EmployeeAdvanceResponse>>>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.employee_advance_fragment, container, false)
        swipeRefresh = root.findViewById(R.id.swipe_refresh)
        recyclerView = root.findViewById(R.id.recycler_view)
        noData = root.findViewById(R.id.textView108)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh.isRefreshing = true
        swipeRefresh.setOnRefreshListener {
            // Each pull starts a new request but returns the same live data. LiveData ignores a
            // repeat registration of the same observer with the same owner, so no second
            // registration is added.
            viewModel.fetchAdvanceDetails()
                    .observe(viewLifecycleOwner, observer as Observer<ResponseWrapper<List<EmployeeAdvanceResponse>>>)
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Creates the adapter with the EMI detail click listener attached.
     */
    class AdapterFactory(val fragment: EmployeeAdvanceFragment) : () -> AdvanceAdapter {
        override fun invoke(): AdvanceAdapter {
            val adapter = AdvanceAdapter()
            adapter.clickListener = EmiDetailClickListener(this)
            return adapter
        }
    }

    class ObserverFactory(val fragment: EmployeeAdvanceFragment) : () -> AdvanceResponseObserver<Any?> {
        override fun invoke(): AdvanceResponseObserver<Any?> =
                AdvanceResponseObserver(this)
    }
}
