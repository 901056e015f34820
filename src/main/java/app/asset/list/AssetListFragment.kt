/*
 * Shows asset request records in a list with three exclusive states: loading, list and no data.
 * The views are looked up in onViewCreated, which runs before onActivityCreated; onActivityCreated
 * then shows loading and starts a fetch from AssetViewModel, and the refresh menu item does the
 * same. Each fetch returns a fresh LiveData observed with the one dataObserver, and handleResponse
 * replaces the adapter's items and picks the list or no-data state.
 */
package app.asset.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.asset.AssetResponse
import np.net.dynamic.hrm.goodLife.R

class AssetListFragment : BaseFragment() {

    /**
     * One adapter instance for the fragment's lifetime; handleResponse clears and refills it on
     * every response.
     */
    private val adapter: AssetAdapter by lazy { AssetAdapter() }

    /** View Model. */
    private lateinit var viewModel: AssetViewModel

    /** Recycler View. */
    private lateinit var recyclerView: RecyclerView

    private lateinit var layoutNoData: RelativeLayout
    private lateinit var layoutLoading: RelativeLayout

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(AssetViewModel::class.java)
        // The lateinit views are set in onViewCreated, which runs before this callback; called any
        // earlier, showLoading would throw UninitializedPropertyAccessException.
        showLoading()
        viewModel.fetchAssets().observe(this, dataObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.asset_list_fragment,
            container, false
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh goes back to the loading state and sends a new request; the new LiveData gets
        // the same observer, while the earlier one receives no further values.
        return if (item.itemId == R.id.menu_rm_refresh_data) {
            showLoading()
            viewModel.fetchAssets().observe(this, dataObserver)
            true
        } else super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutLoading = view.findViewById(R.id.ll_root)
        layoutNoData = view.findViewById(R.id.ind_root)

        this.adapter.clickListener = AssetClickListener()
        this.recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {
    }

    /**
     * This [Observer] is for [ResponseWrapper]<[List]<[AssetResponse]>.
     * It listens for the result of our http request.
     */
    private val dataObserver: Observer<ResponseWrapper<List<AssetResponse>>> =
        Observer { wrapper -> this.handleResponse(wrapper) }

    /**
     * Handle the [ResponseWrapper].
     *
     * @param wrapper received from server.
     */
    private fun handleResponse(wrapper: ResponseWrapper<List<AssetResponse>>) {
        // Cleared on both paths, so a failed refresh leaves no stale rows behind the no-data
        // layout.
        adapter.clearItems()
        if (wrapper.wasSuccessful()) {
            layoutLoading.visibility = View.GONE
            layoutNoData.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            // The !! relies on a successful wrapper carrying a list; a null object throws here.
            adapter.addItems(wrapper.getObject()!!)
        } else {
            layoutLoading.visibility = View.GONE
            layoutNoData.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Only the loading layout stays visible until handleResponse picks the next state.
     */
    private fun showLoading() {
        layoutLoading.visibility = View.VISIBLE
        layoutNoData.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    companion object {

        /**
         * Sets containerId on the BaseFragment before the instance is returned, which the bare
         * constructor does not do.
         */
        @JvmStatic
        fun newInstance(): AssetListFragment {
            val instance = AssetListFragment()
            instance.containerId = R.string.msg_emp_asset_req
            return instance
        }
    }
}
