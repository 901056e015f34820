/*
 * Shows the user's leave requests from either the server or the device, chosen by a radio group
 * whose listener fetches data and feeds the public observers. Three companion helpers switch
 * between the loading, list and empty views, which exist only after onViewCreated binds them. An
 * options menu item starts LeaveSyncService unless a stored flag or the service itself reports a
 * sync in progress.
 */
package app.leave.request

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.LeaveSyncService
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class LeaveRequestListFragment : BaseFragment() {
    companion object {

        // data source radio button checked once the view is created
        private var dataSourceId = R.id.rg_device

        /**
         * dataSourceId lives in the companion, so this sets it for every instance; whichever
         * fragment next creates its view checks the last value passed here.
         */
        fun newInstance(sourceId: Int): LeaveRequestListFragment {
            return LeaveRequestListFragment().apply {
                containerId = R.string.title_frag_req_leave_list
                dataSourceId = sourceId
            }
        }

        /**
         * Each helper leaves exactly one of the list, empty state and progress bar visible. They
         * touch lateinit views, so calling them before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        fun showList(fragment: LeaveRequestListFragment) {
            fragment.apply {
                recyclerView.visibility = View.VISIBLE
                noDataRoot.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }

        fun showEmptyState(fragment: LeaveRequestListFragment) {
            fragment.apply {
                noDataRoot.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }

        fun showLoading(fragment: LeaveRequestListFragment) {
            fragment.apply {
                progressBar.visibility = View.VISIBLE
                noDataRoot.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
        }
    }

    private lateinit var noDataRoot: View
    private lateinit var progressBar: ProgressBar

    private lateinit var recyclerView: RecyclerView
    private val leaveAdapter = LeaveAdapter()

    private lateinit var dataSourceRadioGroup: RadioGroup

    /**
     * The view model is scoped to this fragment through ViewModelProvider and created only when
     * first read.
     */
    val viewModel: LeaveViewModel by lazy {
        ViewModelProvider(this).get(LeaveViewModel::class.java)
    }

    val localLeavesObserver = Observer<List<LeaveRequest>> {
        Timber.d("there are : %s", it)
        // An empty local list shows the empty state instead of an empty RecyclerView.
        if (it.isEmpty()) {
            showEmptyState(this)
        } else {
            showList(this)
            leaveAdapter.addItems(it)
        }
    }

    val serverLeavesObserver = Observer<ResponseWrapper<List<LeaveResponse>>> { wrapper ->
        Timber.d("total: %s\n\nlist of data : %s", wrapper?.obj?.size, wrapper)
        // On failure the error message is toasted and the empty state shown. On success obj must
        // be non-null because of the !!, and an empty list still shows the list view.
        if (wrapper.wasFailure()) {
            showEmptyState(this)
            Toast.makeText(requireActivity(), wrapper.errorMessage, Toast.LENGTH_SHORT).apply {
                show()
            }
        } else {
            showList(this)
            leaveAdapter.addItems(wrapper.obj!!)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the sync item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.leave_request_list_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leave_request, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_sync_leave_request -> {
                val prefs = AppPreferences()
                // When this stored boolean is true the sync is skipped; the item counts as handled
                // either way, since true is returned.
                val isSyncInProgress = prefs.getBoolean("RLF.ksduip.va\$\$")
                Timber.d("in progress : $isSyncInProgress")
                if (!isSyncInProgress) {
                    syncLeaveRequestData(activity, Bundle())
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Starts the data synchronisation.
     */
    private fun syncLeaveRequestData(context: Context?, options: Bundle) {
        // This is a second guard on the service's own isSyncing flag; activity is null when the
        // fragment is detached, and then nothing starts.
        if (!LeaveSyncService.isSyncing && context != null) {
            val intent = Intent(context, LeaveSyncService::class.java).apply {
                // The service receives the START action with the given extras, which are empty
                // here.
                action = "START"
                putExtras(options)
            }
            context.startService(intent)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noDataRoot = view.findViewById(R.id.empty_state_leave_request_list)
        progressBar = view.findViewById(R.id.progress_bar_leave_request_list)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = leaveAdapter

        leaveAdapter.clickListener = LeaveItemClickListener()

        dataSourceRadioGroup = view.findViewById(R.id.rg_leave_request_list_data_source)
        // The listener is attached before check so that checking the stored source triggers the
        // first load; RadioGroup.check does nothing if that id is already checked.
        dataSourceRadioGroup.setOnCheckedChangeListener(DataSourceCheckListener(this))
        dataSourceRadioGroup.check(dataSourceId)
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
