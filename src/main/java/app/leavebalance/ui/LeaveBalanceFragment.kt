/*
 * Hosts the leave balance list. It requests the data from its view model and lets the observer
 * switch between the progress bar, the list and the no-data text. It wires the search box to the
 * adapter's filter and exports the currently filtered rows to CSV from the options menu. Views are
 * looked up in onViewCreated before onActivityCreated starts observing, because the observer
 * writes straight into these view fields. Export checks that external storage is mounted writable,
 * then asks for storage permissions and runs again once they are granted.
 */
package app.leavebalance.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.export.csv.CsvExporter
import app.format.AppUtils
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse
import np.net.dynamic.hrm.goodLife.R
import pub.devrel.easypermissions.AfterPermissionGranted

class LeaveBalanceFragment : BaseFragment() {
    private val viewModel: LeaveBalanceViewModel by lazy {
        ViewModelProvider(this).get(LeaveBalanceViewModel::class.java)
    }

    val adapter = LeaveBalanceAdapter()
    /**
     * Lazy, so it is built once and reused; it reaches back into this fragment's views and
     * adapter.
     */
    val observer by lazy {
        LeaveBalanceObserver(this)
    }

    lateinit var recyclerView: RecyclerView
    lateinit var noDataView: TextView
    lateinit var progressBar: ProgressBar

    /**
     * Item click listener that does nothing
     */
    private class HeaderClickListener : BaseListAdapter.OnItemClickListener<GetLeaveBalanceResponse> {
        override fun onItemClick(model: GetLeaveBalanceResponse, position: Int) {
        }
    }

    /**
     * EasyPermissions calls this method again when the permissions requested with code 9928 below
     * are granted, so the two codes must stay equal.
     */
    @AfterPermissionGranted(9928)
    private fun writeToCsv() {
        val perms =
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Without an attached context nothing can be checked or written, so the export is dropped.
        val context = context ?: return
        if (AppUtils.hasPermissions(context, *perms)) {
            val csvExporter = CsvExporter()
            //remove first item of the list that is header.
            val data = adapter.filteredList.drop(1).map { it.copy() }
            // Example: a filtered list holding the header plus two matches exports two rows, while
            // a list holding only the header is empty here.
            if (data.isEmpty()) {
                showSnackbar("There is nothing to export.")
                return
            }
            // The quoted values are written into copies, so the rows on screen keep their text.
            for (leave in data) {
                // A name like Sick, Paid becomes "Sick, Paid" so its comma is not read as a column
                // break, and an absent name is written as an empty string.
                leave.leaveName = quoteIfContainsComma(leave.leaveName ?: "")
                leave.leaveCode = quoteIfContainsComma(leave.leaveCode ?: "")
            }
            csvExporter.exportToCsv(data)

            AppLog.v("Data to be Exported -> ${adapter.items}")

            val msg = String.format(
                resources.getString(R.string.msg_success_csv),
                CsvExporter.appFolderName
            )
            showSnackbar(msg)
        } else {
            // Shows the explanation and then the system prompt; on a grant, the annotated method
            // above runs again.
            AppUtils.requestPermissions(
                this,
                getString(R.string.permission_csv_explanation),
                9928,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun quoteIfContainsComma(string: String): String {
        // Only commas trigger quoting; a value without one is returned unchanged.
        if (string.contains(",")) return "\"${string}\""
        return string
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress bar shows until the first result arrives; the observer then decides between
        // the list and the no-data text.
        noDataView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // Each call starts a fresh request and returns a new LiveData. Tying it to the view's
        // lifecycle drops the observer when the view is destroyed.
        viewModel.getLeaveBalance().observe(viewLifecycleOwner, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // here.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_leave_balance, menu)
        val searchItem = menu.findItem(R.id.mi_leave_balance)
        // If the action view is not a SearchView, no listener is set and search does nothing.
        val searchView = searchItem.actionView as? SearchView
        searchView?.setOnQueryTextListener(SearchQueryListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leave_balance, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.leave_balance_export -> {
                val mExternalStorageAvailable: Boolean
                val mExternalStorageWriteable: Boolean
                // Only a fully mounted volume lets the export go ahead; read-only or any other
                // state ends in the toast below.
                val state = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED == state) {
                    // We can read and write the media
                    mExternalStorageAvailable = true
                    mExternalStorageWriteable = true
                } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
                    // We can only read the media
                    mExternalStorageAvailable = true
                    mExternalStorageWriteable = false
                } else {
                    // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
                    mExternalStorageAvailable = false
                    mExternalStorageWriteable = false
                }
                if (mExternalStorageAvailable && mExternalStorageWriteable) {
                    writeToCsv()
                } else {
                    val t = Toast.makeText(
                        requireActivity(),
                        "Cannot be exported at the moment",
                        Toast.LENGTH_SHORT
                    )
                    t.show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView = view.findViewById(R.id.no_data_leave_balance)
        progressBar = view.findViewById(R.id.progressBar_leave_balance)
        recyclerView = view.findViewById(R.id.leave_balance_recycler)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.clickListener = HeaderClickListener()
    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
