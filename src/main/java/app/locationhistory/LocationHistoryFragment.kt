/*
 * Lists recorded locations under a filter chosen with radio buttons, and shows either a loading,
 * an empty or a list state. Setup is spread over lifecycle callbacks in order. onCreateView builds
 * the shared observer, onViewCreated finds the views and wires the adapter and the filter, and
 * onActivityCreated gets the view model and starts the first query. Each filter change asks the
 * view model for a new LiveData and moves the observer onto it. A menu item starts the location
 * sync and reverse geocoding services.
 */
package app.locationhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.LocationSyncService
import np.net.dynamic.hrm.service.ReverseGeoCodeService

class LocationHistoryFragment : BaseFragment() {
    private lateinit var viewModel: LocationHistoryViewModel
    /**
     * Built on first use, which is in onViewCreated; the observer only touches it when a list
     * arrives.
     */
    private val adapter by lazy { LocationHistoryAdapter() }
    private lateinit var recyclerView: RecyclerView
    private lateinit var radioGroup: RadioGroup
    private lateinit var noDataRoot: RelativeLayout
    private lateinit var loadingRoot: RelativeLayout
    /**
     * Made once per onCreateView and kept in a field, so the same instance can be removed from one
     * LiveData and added to the next.
     */
    private lateinit var locationListObserver: Observer<List<LocationEntity>>
    /**
     * Null until the first query, so the first observeLocations call has nothing to detach.
     */
    private var currentLocations: LiveData<List<LocationEntity>>? = null

    private fun observeLocations(filter: Int = LocationHistoryViewModel.FILTER_FETCH_ALL) {
        // Each call returns a fresh LiveData, which is observed with the fragment as lifecycle
        // owner, in place of the one observed before.
        viewModel.loadLocations(filter).apply {
            // Detaching first stops a slower, earlier query from overwriting the list for the
            // newly chosen filter.
            currentLocations?.removeObserver(locationListObserver)
            currentLocations = this
            observe(this@LocationHistoryFragment, locationListObserver)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(LocationHistoryViewModel::class.java)

        // Runs after onCreateView and onViewCreated, so the observer and the views it changes are
        // already set when results arrive.
        observeLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.attendance_log, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        locationListObserver = Observer<List<LocationEntity>> {
            // Clearing first means the list shows only the newest emission, not a merge with the
            // previous filter's rows.
            adapter.clearItems()
            // An empty result shows the no-data view. Both branches hide the loading view that a
            // filter change turned on.
            if (it.isEmpty()) {
                recyclerView.visibility = View.GONE
                noDataRoot.visibility = View.VISIBLE
                loadingRoot.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                noDataRoot.visibility = View.GONE
                loadingRoot.visibility = View.GONE
                adapter.addItems(it)
            }
        }
        return inflater.inflate(R.layout.location_history_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_sync_attendance) {
            // Both services are started together. The toast only reports that the work began, not
            // that it finished.
            LocationSyncService.start(context)
            ReverseGeoCodeService.start(context)
            Toast.makeText(requireActivity(), "syncing work in progress.", Toast.LENGTH_SHORT).show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.clickListener = LocationClickListener()

        noDataRoot = view.findViewById(R.id.ind_root)
        loadingRoot = view.findViewById(R.id.ll_root)

        recyclerView = view.findViewById(R.id.lhf_recycler_view)

        //set our adapter to recycler view

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LocationHistoryFragment.context)
            adapter = this@LocationHistoryFragment.adapter
        }

        radioGroup = view.findViewById(R.id.radioGroup2)
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Shows the loading view until the observer receives the next list.
                recyclerView.visibility = View.GONE
                noDataRoot.visibility = View.GONE
                loadingRoot.visibility = View.VISIBLE

                // An id outside these three starts no query, so the loading view stays shown.
                when (checkedId) {
                    R.id.all_time -> {
                        AppLog.rootTree.v("getting all locations ")
                        observeLocations()
                    }
                    R.id.today -> {
                        AppLog.rootTree.v("getting only today ")
                        observeLocations(LocationHistoryViewModel.FILTER_FETCH_TODAY)
                    }
                    R.id.un_synced -> {
                        AppLog.rootTree.v("getting only un-synced locations.")
                        observeLocations(LocationHistoryViewModel.FILTER_FETCH_UNSYNCED)
                    }
                }
            }
        })
    }

    override fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Passed to the adapter so that rows have a listener; a tap does nothing.
     */
    private class LocationClickListener : BaseListAdapter.OnItemClickListener<BaseModel> {
        override fun onItemClick(model: BaseModel, position: Int) {}
    }
}
