/*
 * Shows one day's GPS log for employeeId. At start it requests today's entries, and the calendar
 * in the options menu requests the picked day instead. Views are looked up in onViewCreated, which
 * runs before onActivityCreated, so the lateinit fields exist by the time showLoading and the
 * first fetch use them. Each fetch returns a new LiveData observed by the shared
 * LoadStateObserver, which reads progressBar, noDataView, recycler and gpsLogAdapter from this
 * fragment to switch between the loading, empty and list states.
 */
package app.gpslog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import java.util.Calendar
import java.util.Date
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.goodLife.R

class GpsLogFragment : BaseFragment() {
    lateinit var progressBar: ProgressBar
    lateinit var noDataView: TextView
    lateinit var recycler: RecyclerView
    var page = 0
    /**
     * The employee whose GPS log is shown; MyEmployeesActionListener sets it before opening.
     */
    var employeeId = 0
    lateinit var gpsLogAdapter: GpsLogAdapter
    /**
     * Lazy, so the observer is built at the first fetch; it holds this fragment to reach its
     * views.
     */
    val observer by lazy { LoadStateObserver(this) }
    val viewModel by lazy {
        ViewModelProvider(this)[GpsLogViewModel::class.java]
    }

    private fun reload() {
        showLoading()
    }

    /**
     * Shows only the progress bar; LoadStateObserver later reveals either the list or the no-data
     * text.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        recycler.visibility = View.GONE
        noDataView.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoading()
        // Whichever branch runs, the one resulting value is passed as both the from bound and the
        // to bound of the request.
        val timeStamp = if (LanguageHelper.isNotNepali()) {
            DateUtils2.parseRfc3339Millis(DateUtils2.formatRfc3339(Calendar.getInstance().timeInMillis))
        } else {
            // Holds the current year, a one-based month and the day; MONTH is zero-based, hence
            // the +1 here and the -1 when it is set back.
            val nepaliDate = Calendar.getInstance().let {
                Triple(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH])
            }
            val todayAD = Calendar.getInstance().also {
                // clear() zeroes every field, so after the year, month and day are set the
                // calendar holds local midnight of today; a MONTH of 2 becomes 3 in the triple and
                // 2 again here.
                it.clear()
                it[nepaliDate.first, nepaliDate.second - 1] = nepaliDate.third
            }


            DateUtils2.parseRfc3339Millis(DateUtils2.formatRfc3339(Date(todayAD.timeInMillis).time))
        }
        AppLog.i("timeStamp $timeStamp")
        // Observing with viewLifecycleOwner stops delivery to the observer once the view is
        // destroyed.
        viewModel.fetchGpsLog(timeStamp, timeStamp, employeeId).observe(viewLifecycleOwner, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_gps_log, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gps_log, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_gps_calendar -> {
                DateUtils2.showDatePicker(view?.context, object : DateUtils2.DatePickListener {
                    override fun onDatePicked(dateResult: DateKojo) {
                        // Shows the spinner before the new request; the picked date's timestamp
                        // goes through RFC 3339 formatting and parsing, like the start-up value.
                        reload()
                        val timeStamp = run {
                            val dateString = DateUtils2.formatRfc3339(dateResult.timestamp)
                            DateUtils2.parseRfc3339Millis(dateString)
                        }
                        AppLog.i("onclick date = $dateResult")
                        viewModel.fetchGpsLog(timeStamp, timeStamp, employeeId).observe(viewLifecycleOwner, observer)
                    }
                }, childFragmentManager, false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView = view.findViewById(R.id.noDataTv)
        progressBar = view.findViewById(R.id.pb_gps_log_progress_bar)
        recycler = view.findViewById(R.id.gps_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        gpsLogAdapter = GpsLogAdapter()
        gpsLogAdapter.clickListener = ItemClickListener()
        recycler.adapter = gpsLogAdapter
    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    class ItemClickListener : BaseListAdapter.OnItemClickListener<BaseModel> {
        override fun onItemClick(model: BaseModel, position: Int) {

        }
    }
}
