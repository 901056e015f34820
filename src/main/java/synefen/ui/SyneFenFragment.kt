/*
 * Shows the attendance log for one date, with a search box and CSV export in the options menu.
 * onViewCreated binds the list views; then onActivityCreated shows the progress bar, starts a
 * fetch and observes the view model's logs through ResponseObserver. The adapter, currentDate and
 * the three views are shared state that DateSelectionHandler and ResponseObserver read and change,
 * so the views must be bound before either runs. Picking a date refetches, submitting a search
 * filters the adapter, and export writes a copy of the loaded rows after storage and permission
 * checks.
 */
package synefen.ui

import timber.log.Timber
import android.Manifest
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
import app.export.csv.CsvExporter
import app.format.DateUtils2
import app.format.LanguageHelper
import app.format.AppUtils
import app.format.AppUtils.hasPermissions
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.goodLife.R
import pub.devrel.easypermissions.AfterPermissionGranted
import java.util.Calendar

/**
 * Shows the bio attendance log of a selected date, with search and CSV export.
 */
class SyneFenFragment : BaseFragment() {


    val adapter = SyneFenAdapter()
    /**
     * Lazy, so ViewModelProvider(this) runs on first use rather than while the fragment is being
     * constructed.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(SyneFenViewModel::class.java)
    }
    /**
     * Text of the shown date: set at construction and by DateSelectionHandler, and read by
     * ResponseObserver for the toolbar subtitle.
     */
    var currentDate: String
    lateinit var recyclerView: RecyclerView
    lateinit var noDataText: TextView
    lateinit var progressBar: ProgressBar

    init {
        // English users get today's ISO date. Nepali users get today's Gregorian year, month and
        // day passed to NepaliDate, with Calendar's zero-based month raised by one (March, stored
        // as 2, is passed as 3).
        currentDate = if (LanguageHelper.isNotNepali()) {
            DateUtils2.formatIsoDate(System.currentTimeMillis())
        } else {
            val timestamp = System.currentTimeMillis()
            val isoDate = DateUtils2.formatIsoDate(timestamp)
            val calendar = DateUtils2.parseCalendar(isoDate)
            val date = app.picker.date.NepaliDate(
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            ).convert()
            DateUtils2.reformatDate(date.format())
        }
    }

    /**
     * Marked for EasyPermissions to run again after the permissions requested under code 9928 are
     * granted, matching the request code used at the end of the method.
     */
    @AfterPermissionGranted(9928)
    private fun writeToCsv() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Returns when the fragment has no context, that is, when it is not attached.
        val context = context ?: return
        if (hasPermissions(context, *permissions)) {
            val csvExporter = CsvExporter()
            // A copy of the adapter's list and of its entries, so dropping the header and the
            // quoting below leave the shown list alone.
            val listToBeExported = ArrayList(adapter.allBioAttendanceLogs.map { it.copy() })

            // the first entry is the header row
            if (listToBeExported.isNotEmpty())
                listToBeExported.removeAt(0)

            when {
                // A list that held only the header row is empty here after the removal above.
                listToBeExported.isEmpty() -> {
                    Timber.d("listToBeExported is empty $listToBeExported")
                    showSnackbar("There is nothing to export.")
                }
                else -> {
                    Timber.d("listToBePrepared is not empty $listToBeExported")
                    // Each field is quoted if it contains a comma, and a null field becomes an
                    // empty string.
                    for (cl in listToBeExported) {
                        cl.name = quoteIfContainsComma(cl.name ?: "")
                        cl.designation = quoteIfContainsComma(cl.designation ?: "")
                        cl.branch = quoteIfContainsComma(cl.branch ?: "")
                        cl.inTime1 = quoteIfContainsComma(cl.inTime1 ?: "")
                        cl.outTime1 = quoteIfContainsComma(cl.outTime1 ?: "")
                        cl.inRemarks1 = quoteIfContainsComma(cl.inRemarks1?: "")
                    }
                    csvExporter.exportToCsv(listToBeExported)
                    val exportedLogs = listToBeExported
                    Timber.d("Bio Attendance Data to be Exported -> $exportedLogs")
                    val message =
                        getResources().getString(R.string.msg_success_csv)
                    // The success message's format string receives the app folder name.
                    showSnackbar(
                        String.format(
                            message,
                            CsvExporter.appFolderName
                        )
                    )
                }
            }
        } else {
            // Without the permissions, asks for them with an explanation under the same request
            // code, 9928.
            AppUtils.requestPermissions(
                this,
                getString(R.string.permission_csv_explanation),
                9928,
                *permissions
            )
        }
    }


    /**
     * Wraps the whole value in double quotes when it contains a comma, so "Sales, East" stays one
     * CSV field; a value without a comma comes back unchanged.
     */
    fun quoteIfContainsComma(string: String): String {
        return if (string.contains(",")) {
            "\"$string\""// quote the string that contains a comma
        } else string
    }

    /**
     * Needs the views bound in onViewCreated; ResponseObserver hides the bar again once a response
     * arrives.
     */
    fun showProgressBar() {
        Timber.d("showing progress bar.")
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noDataText.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showProgressBar()
        // Fetches with timestamp 0L before observing. Observing with viewLifecycleOwner stops
        // updates once the view is destroyed, and LiveData gives a new observer the latest value
        // it holds.
        viewModel.fetchLog(0L)
        viewModel.logs.observe(viewLifecycleOwner, ResponseObserver<ResponseWrapper<*>>(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_bio_attendance_log, menu)
        val searchItem = menu.findItem(R.id.mi_bio_att_log_search)
        // If the action view is not a SearchView, no search listener is set.
        val searchView: SearchView? = searchItem.getActionView() as? SearchView
        searchView?.setOnQueryTextListener(SearchQueryListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bio_attendance_log, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mi_bio_att_log_calendar -> {
                // The picked date reaches DateSelectionHandler, which starts the refetch.
                DateUtils2.showDatePicker(
                    context,
                    DateSelectionHandler(this),
                    getChildFragmentManager(), false
                )
                true
            }


            R.id.mi_bio_att_log_export_to_csv -> {
                // exporting needs external storage that is both available and writable
                val storageState = Environment.getExternalStorageState()
                val isAvailable: Boolean
                val isWritable: Boolean
                if (Environment.MEDIA_MOUNTED == storageState) {
                    isAvailable = true
                    isWritable = true
                } else {
                    isAvailable = Environment.MEDIA_MOUNTED_READ_ONLY == storageState
                    isWritable = false
                }

                // Only MEDIA_MOUNTED passes; a read-only mount sets isAvailable but leaves
                // isWritable false, so it gets the toast.
                if (isAvailable && isWritable) {
                    writeToCsv()
                } else {
                    val toast = Toast.makeText(
                        requireActivity(),
                        "Cannot be exported at the moment",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be bound here, before onActivityCreated calls showProgressBar.
        noDataText = view.findViewById(R.id.tv_bio_att_log_empty_state)
        progressBar = view.findViewById(R.id.pb_bio_att_log_progress_bar)
        recyclerView = view.findViewById(R.id.bio_attendance_rv)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
    }

    override fun releaseViews() {
    }

    /**
     * Logs the received response.
     *
     * @param response
     */
    fun logResponse(response: ResponseWrapper<*>?) {
        Timber.d("we have : $response")
    }

    companion object {
        fun newInstance(): SyneFenFragment {
            val fragment = SyneFenFragment()
            // containerId is set to the string resource id of the log's title.
            fragment.containerId = R.string.title_frag_bio_attendance_log
            return fragment
        }
    }
}
