/*
 * Shows an attendance log for the current month or a picked date in a list, with a progress bar
 * while a request is pending. newInstance stores the employee id in companion state and posts it
 * to employeeIdLiveData. Once the view exists, onActivityCreated observes that LiveData, and each
 * value triggers fetchData. Every fetch, whether from the refresh item, the date picker or an id
 * change, hands its result to dataObserver, which hides the progress bar and either shows the
 * error or adds the rows.
 */
package app.monthly.attendance.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.AttendanceLogViewModel
import app.attendance.ServerAttendanceAdapter
import app.base.BaseFragment
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import app.session.prefs.AppPreferences
import app.picker.date.NepaliDate
import app.picker.date.convertToEnglish
import app.picker.date.getDaysInMonth as getDaysInBSMonth
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.goodLife.R
import java.util.Calendar
import java.util.Date

class MonthlyAttendanceFragment : BaseFragment() {
    private val viewModel: AttendanceLogViewModel by lazy {
        ViewModelProvider(this).get(AttendanceLogViewModel::class.java)
    }
    /**
     * Built on first use. Its click listener opens the details dialog for a tapped row.
     */
    private val adapter: ServerAttendanceAdapter by lazy {
        ServerAttendanceAdapter().apply {
            clickListener = AttendanceItemClickHandler(this@MonthlyAttendanceFragment)
        }
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Progress is shown at once because the first fetch only starts after the id LiveData
        // delivers. progressBar is already set here, since onViewCreated runs before
        // onActivityCreated.
        showProgress()
        // LiveData replays its latest value to a new observer, so an id set by newInstance starts
        // the first fetch here.
        employeeIdLiveData.observe(viewLifecycleOwner, DataChangeObserver(this))
    }

    override fun releaseViews() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_monthly_attendance            -> {
                DateUtils2.showDatePicker(
                    context,
                    DateSelectionListener(this),
                    childFragmentManager,
                    true
                )
                true
            }
            R.id.menu_monthly_attendance_refresh    -> {
                showProgress()
                // Posting defers the fetch to the view's message queue. If the view is gone,
                // nothing is fetched and the progress bar stays visible.
                view?.post {
                    fetchData(this)
                }
                true
            }
            else                                    -> super.onOptionsItemSelected(item)
        }
    }

    internal fun getViewModel(): AttendanceLogViewModel = viewModel

    internal fun showProgress() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_monthly_attendance, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.monthly_attendance_log_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.pb_monthly_att_log_progress_bar)
        recyclerView = view.findViewById(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shared by fetchData and DateSelectionListener, which each observe a fresh LiveData with this
     * same instance. It ends the loading state before checking for success or failure.
     */
    internal val dataObserver = Observer<ResponseWrapper<List<ServerAttendanceUiKojo>>> {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        AppLog.v("%s", it.obj)
        if (it.wasFailure()) {
            showSnackbar(it.errorMessage)
        } else {
            AppLog.v("Monthly Data -> ${it.getObject()}")
            adapter.addItems(it.getObject()!!)
        }
    }

    companion object {
        /**
         * Companion state, so it is shared by every instance of the fragment. Above 0 it selects
         * the per-employee fetch, otherwise the fetch runs without an id.
         */
        internal var employeeId: Int = 0
        /**
         * Setting it in newInstance is what triggers the first load once onActivityCreated
         * subscribes.
         */
        internal val employeeIdLiveData = MutableLiveData<Int>()
        fun newInstance(empId: Int): MonthlyAttendanceFragment {
            return MonthlyAttendanceFragment().apply {
                containerId = R.string.frag_title_monthly_attendance
                // Inside apply, these names resolve to the companion members, not to fields of the
                // new fragment.
                employeeId = empId
                employeeIdLiveData.value = empId
                AppLog.v("Employee ID -> $employeeId")
            }
        }

        internal fun showProgressOf(fragment: MonthlyAttendanceFragment) {
            fragment.showProgress()
        }

        internal fun fetchData(fragment: MonthlyAttendanceFragment) {
            // Reloads the language from preferences on each call, so a change made since the last
            // fetch picks the matching calendar.
            LanguageHelper.language = AppPreferences().getString("language")
            val range = if (LanguageHelper.language == "nepali") {
                // Current BS month, starting from its first day converted to AD
                val date = Calendar.getInstance()
                // Example: if the current BS date is day 17 of a 30-day month, day becomes 1 and
                // bsDays is 30. getDayRange then gets the AD date of that first day together with
                // 30.
                val bsDate = NepaliDate(date).convertToNepali()
                bsDate.day = 1
                val bsDays = getDaysInBSMonth(bsDate.year, bsDate.month)
                val adDate = bsDate.convertToEnglish()
                DateUtils2.getDayRange(Date(adDate.calendar.timeInMillis), bsDays)
            } else {
                // Keeps today's time of day and only moves the date to day 1. getActualMaximum
                // then gives 28 to 31 for that month.
                val date = Calendar.getInstance()
                date.set(Calendar.DAY_OF_MONTH, 1)
                val days = date.getActualMaximum(Calendar.DAY_OF_MONTH)
                DateUtils2.getDayRange(Date(date.timeInMillis), days)
            }
            AppLog.v("fetching for : $range")
            // Results are observed with the view lifecycle owner, so they stop arriving after the
            // view is destroyed.
            if (employeeId > 0) {
                fragment.getViewModel().fetchAttendanceLog(range.first, range.second, employeeId)
                        .observe(fragment.viewLifecycleOwner, fragment.dataObserver)
                AppLog.v("fetching for Employee ID : $employeeId")
            } else {
                fragment.getViewModel().fetchAttendanceLog(range.first, range.second)
                        .observe(fragment.viewLifecycleOwner, fragment.dataObserver)
            }
        }
    }
}
