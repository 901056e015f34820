/*
 * Lets the user filter their attendance appeals by a from/to date range and an approval status,
 * then shows the results in a list. onViewCreated binds the views and the status spinner.
 * onActivityCreated runs afterwards, so it can safely set both dates to today and attach the click
 * listeners. The chosen dates are kept in AppealListViewModel as formatted strings.
 * ShowAppealsClickListener reads them, together with selectedApprovalOption, to build the request.
 */
package app.attendance.appeallist

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.format.DateUtils2
import app.format.LanguageHelper
import np.net.dynamic.hrm.goodLife.R
import java.util.Calendar

class AppealsFragment : BaseFragment() {
  /**
   * Created on first access and scoped to this fragment, so the date filters survive for as long
   * as the fragment does.
   */
  val viewModel: AppealListViewModel by lazy { ViewModelProvider(this).get(AppealListViewModel::class.java) }
  lateinit var emptyState: TextView
  lateinit var progressBar: ProgressBar
  lateinit var tvFromDate: TextView
  lateinit var tvToDate: TextView
  lateinit var spApprovalTypes: Spinner
  lateinit var approvalTypesAdapter: ArrayAdapter<ApprovalOption>
  lateinit var btnShowAppeals: Button
  lateinit var rvAttendanceAppeals: RecyclerView
  val appealAdapter = AppealListAdapter()
  /**
   * Starts with id -1 and an empty name; ShowAppealsClickListener sends whatever id this holds
   * when the button is pressed.
   */
  var selectedApprovalOption = ApprovalOption()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val currentTimeMillis = System.currentTimeMillis()
    // Today is formatted as display text, then parsed back into a Calendar. That Calendar feeds
    // NepaliDate with Calendar.MONTH plus one, since Calendar months start at 0.
    val startingNepaliDateString = DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(System.currentTimeMillis()))
    val startingNepaliDate = DateUtils2.parseCalendar(startingNepaliDateString)
    val date = app.picker.date.NepaliDate(startingNepaliDate.get(Calendar.YEAR), startingNepaliDate.get(Calendar.MONTH) + 1, startingNepaliDate.get(Calendar.DAY_OF_MONTH)).convert()
    val defaultDate = date.format()
    val formattedDate = DateUtils2.reformatDate(defaultDate)
    // Both ends of the range start at the same moment, and formattedDate is only shown when the
    // language is Nepali.
    setFromDate(currentTimeMillis, formattedDate)
    setToDate(currentTimeMillis, formattedDate)
    tvFromDate.setOnClickListener(FromDateClickListener(this))
    tvToDate.setOnClickListener(ToDateClickListener(this))
    btnShowAppeals.setOnClickListener(ShowAppealsClickListener(this))
    spApprovalTypes.onItemSelectedListener = ApprovalTypeSelectListener(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_attendance_appeals, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    emptyState = view.findViewById(R.id.tv_empty_state)
    progressBar = view.findViewById(R.id.pb_attendance_appeal)
    tvFromDate = view.findViewById(R.id.tv_from_date)
    tvToDate = view.findViewById(R.id.tv_to_date)
    btnShowAppeals = view.findViewById(R.id.btn_show_appeals)
    // The ids 1 to 4 are what gets sent as the status filter, in the order the spinner shows them.
    approvalTypesAdapter = ArrayAdapter<ApprovalOption>(
      view.context,
      android.R.layout.simple_list_item_1,
      ArrayList<ApprovalOption>().apply {
        add(ApprovalOption(1, "Pending"))
        add(ApprovalOption(2, "Approved"))
        add(ApprovalOption(3, "Cancelled"))
        add(ApprovalOption(4, "Rejected"))
      })
    spApprovalTypes = view.findViewById(R.id.sp_attendance_appeal_approval_types)
    spApprovalTypes.adapter = approvalTypesAdapter
    rvAttendanceAppeals = view.findViewById(R.id.rv_attendance_appeals)
    rvAttendanceAppeals.layoutManager = LinearLayoutManager(view.context)
    rvAttendanceAppeals.adapter = appealAdapter
  }

  // PUBLIC FUNCTIONS
  fun setFromDate(timeInMillis: Long, date: String) {
    // The view model always gets the formatDate form of the time; only the displayed text depends
    // on the language.
    viewModel.fromDate = DateUtils2.formatDate(timeInMillis)
    if (LanguageHelper.isNotNepali()) {
      tvFromDate.text = DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(timeInMillis))
    } else {
      tvFromDate.text = date
      Timber.d("from = " + tvFromDate.text)
    }
  }

  fun setToDate(timeInMillis: Long, date: String) {
    viewModel.toDate = DateUtils2.formatDate(timeInMillis)
    // Only setToDate updates startedAtMillis, and the non-Nepali display of the to-date is derived
    // from it.
    viewModel.startedAtMillis = timeInMillis
    if (LanguageHelper.isNotNepali()) {
      tvToDate.text = DateUtils2.formatIsoDate(viewModel.startedAtMillis)
    } else {
      tvToDate.text = date
    }
  }

  /**
   * The views are lateinit fields bound again in onViewCreated, so nothing is cleared here.
   */
  override fun releaseViews() {}

  override fun onDestroyView() {
    super.onDestroyView()
  }

  // INNER CLASSES
  class ApprovalOption(var id: Int = -1, var approvalName: String = "") {
    override fun toString(): String = approvalName
  }
}
