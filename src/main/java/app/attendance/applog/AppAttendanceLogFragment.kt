/*
 * Shows one day's app attendance log in a list, and lets the user pick a date, search and export
 * the list to CSV. On activity creation it shows the progress bar and asks the view model to load
 * today's log. It then observes the store's LiveData through a map that runs each result through
 * AppAttendanceLogTransformer before AppAttendanceLogObserver receives it. The views are bound in
 * onViewCreated, so anything that touches them must run after that. Export reads the entries the
 * adapter holds, not the LiveData.
 */
package app.attendance.applog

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
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.SectionHeaderDecoration
import app.export.csv.CsvExporter
import app.format.AppUtils
import app.format.DateUtils2
import app.format.LanguageHelper
import np.net.dynamic.hrm.goodLife.R
import pub.devrel.easypermissions.AfterPermissionGranted
import java.util.Calendar

class AppAttendanceLogFragment : BaseFragment() {
    lateinit var emptyState: TextView
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView

    /**
     * Today's date as a string. It uses ISO format when the language is not Nepali; otherwise
     * today's Gregorian date goes through NepaliDate and is reformatted. Calendar.MONTH is
     * zero-based, so March reads as 2 and the +1 makes it 3.
     */
    var selectedDate: String =
        if (LanguageHelper.isNotNepali()) DateUtils2.formatIsoDate(System.currentTimeMillis())
        else {
            val calendar = DateUtils2.parseCalendar(DateUtils2.formatIsoDate(System.currentTimeMillis()))
            val date = app.picker.date.NepaliDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            ).convert()
            DateUtils2.reformatDate(date.format())
        }


    val adapter = AppAttendanceLogAdapter()
    /**
     * Built on first use; ViewModelProvider(this) scopes it to this fragment, so its store and
     * LiveData outlive configuration changes.
     */
    private val viewModel: AppAttendanceLogViewModel by lazy {
        ViewModelProvider(this)
            .get(AppAttendanceLogViewModel::class.java)
    }

    /**
     * Public accessor for the private viewModel under a fixed JVM name.
     */
    @JvmName("appAttendanceLogViewModel")
    fun getViewModel(): AppAttendanceLogViewModel = viewModel

    companion object {
        @JvmStatic
        fun newInstance(): AppAttendanceLogFragment {
            return AppAttendanceLogFragment().apply { containerId = R.string.frag_title_app_attendance }
        }
    }

    /**
     * onViewCreated has bound the views by now, which showLoading needs. Passing the current time,
     * never 0, makes the view model build a date-specific param instead of the default. The
     * observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoading()
        viewModel.loadAppAttendanceLog(System.currentTimeMillis())
        Transformations.map(
            viewModel.store.resultLiveData,
            AppAttendanceLogFunction(AppAttendanceLogTransformer())
        )
            .observe(viewLifecycleOwner, AppAttendanceLogObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    //ADD MENU ITEMS BY USING ONCREATEOPTIONSMENU() AS USUAL
//Now SUPPLY THE FUNCTIONALITY OF THE MENU BY USING ONOPTIONSITEMSELECTED()
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids fall through to return true below; any other id goes to the superclass.
        when (item.itemId) {
            R.id.mi_app_att_log_calendar -> {
                // open datePickerDialog
                DateUtils2.showDatePicker(
                    view?.context,
                    DateResultListener(this@AppAttendanceLogFragment),
                    childFragmentManager,
                    false
                )
            }
            R.id.mi_app_att_log_export_to_csv -> {

                val state = Environment.getExternalStorageState()
                // Export runs only while external storage is mounted for reading and writing;
                // otherwise the user gets a snackbar and nothing is written.
                if (Environment.MEDIA_MOUNTED == state) {
                    // We can read and write the media
                    writeToCsv()
                } else {
                    showSnackbar("Cannot be exported at the moment")
                }

            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * EasyPermissions calls this method again once request code 9928 is granted, which is why
     * requestPermissions below passes the same code. A repeat call goes through the same
     * permission check.
     */
    @AfterPermissionGranted(9928)
    private fun writeToCsv() {
        val permissions: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

        // If the fragment is detached, context is null and nothing happens, not even a message.
        context?.let {
            if (AppUtils.hasPermissions(
                    it,
                    *permissions
                )) {
                val csvExporter = CsvExporter()

                // The first entry is left out of the export. The transformer's output always
                // starts with a blank AppAttendanceLogUI.
                // Copies of the entries, so the escaping below leaves the shown ones alone.
                val listToBeExported = ArrayList(adapter.getAllList().map { it.copy() })
                // Guards removeAt(0), which would throw on an empty list.
                if (listToBeExported.isNotEmpty()) {
                    listToBeExported.removeAt(0)
                }
                Timber.d("we will be exporting this : ${listToBeExported.size}")
                Timber.d("we have these many items in out list : ${listToBeExported.size}")

                // When the adapter holds only the blank entry, removing it leaves nothing, so a
                // day with no data ends here.
                if (listToBeExported.isEmpty()) {
                    Timber.d("listToBeExported is empty $listToBeExported")
                    showSnackbar("There is nothing to export.")
                } else {


                    // Only these eight fields are escaped, and a null field becomes an empty
                    // string; the exporter receives every other field as it is.
                    for (item in listToBeExported) {
                        item.name = escapeCsv(item.name ?: "")
                        item.designation = escapeCsv(item.designation ?: "")
                        item.headquarter = escapeCsv(item.headquarter ?: "")
                        item.inTime1 = escapeCsv(item.inTime1 ?: "")
                        item.inTimeLocation1 = escapeCsv(item.inTimeLocation1 ?: "")
                        item.outTime1 = escapeCsv(item.outTime1 ?: "")
                        item.outTimeLocation1 = escapeCsv(item.outTimeLocation1 ?: "")
                        item.inRemarks1 = escapeCsv(item.inRemarks1 ?: "")
                    }

                    csvExporter.exportToCsv(listToBeExported)
                    showSnackbar(
                        String.format(
                            resources.getString(R.string.msg_success_csv),
                            CsvExporter.appFolderName
                        )
                    )


                }


            } else {
                AppUtils.requestPermissions(
                    this,
                    getString(R.string.permission_csv_explanation),
                    9928,
                    *permissions
                )
            }
        }

    }

    // Escape CSV field (if it contains a comma, a double quote or a line break)
    fun escapeCsv(value: String): String {
        // For example, a,"b" becomes "a,""b""" while abc comes back unchanged.
        return if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) "\"${value.replace("\"", "\"\"")}\"" else value  // Wrap the field in quotes, doubling any quotes inside
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_app_attendance_log, menu)
        val item = menu.findItem(R.id.mi_app_att_log_search)
        val searchView: View? = item.actionView

        // The safe cast skips the query listener when the action view is not a SearchView.
        val queryListener = SearchQueryListener(this@AppAttendanceLogFragment)
        (searchView as? SearchView)?.setOnQueryTextListener(queryListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_app_attendance_log, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        emptyState = view.findViewById(R.id.tv_app_att_log_empty_state_text)
        progressBar = view.findViewById(R.id.pb_app_att_log_progress_bar)
        recyclerView = view.findViewById(R.id.rv_app_attendance_log)
        val sectionHeaderDecoration = SectionHeaderDecoration(
            R.layout.item_app_attendance_log_header,
            0,
            showLast = true,
            headerProvider = StickyHeaderProvider()
        )
        // These are set here because the RecyclerView exists only once the layout is inflated. The
        // adapter is a fragment field, so the same instance is attached to each new view.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(sectionHeaderDecoration)
    }

    override fun releaseViews() {

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Shows only the progress bar. It reads lateinit views, so calling it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    fun showLoading() {
        Timber.d("showing progress bar.")
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.GONE
    }
}
