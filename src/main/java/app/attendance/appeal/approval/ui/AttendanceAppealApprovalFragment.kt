/*
 * Hosts the attendance appeal approval screen: the user picks a from date, a to date and an
 * approval type, then fetches appeals into one of two lists and can approve pending rows. Views
 * are bound in onViewCreated, and the listeners and LiveData observer are attached in
 * onActivityCreated, which runs after it, so the lateinit views are ready. The chosen dates are
 * stored on the view model, which FetchAppealsClickListener reads to build the request; results
 * flow through the view model's repository into AppealsObserver. Approving a row submits it
 * through the same repository and reports the outcome through sendObserver.
 */
package app.attendance.appeal.approval.ui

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
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.appealapproval.ui.AppealsAdapter
import app.attendance.appealapproval.ui.PendingAppealAdapter
import app.base.BaseFragment
import app.format.DateUtils2
import app.format.LanguageHelper
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.ConfirmAttendanceAppealApprovalParam
import np.net.dynamic.hrm.goodLife.R
import java.util.Calendar
import java.util.Locale

@Suppress("PropertyName", "LocalVariableName", "PrivatePropertyName")
class AttendanceAppealApprovalFragment : BaseFragment() {

    /**
     * Fires only for non-blank text. After a failed request the submitter's message is shown as it
     * is. Otherwise the message capitalises the first letter of selectedApprovalName and lowercases
     * the rest, e.g. "APPROVED" becomes "Approved".
     */
    private val sendObserver: Observer<String> = Observer {
        if (!it.isBlank()) {
            Timber.d("Inside SendObserver -> $it")
            val text = "Attendance Appeal ${selectedApprovalName.substring(0, 1)
                .toUpperCase(Locale.getDefault()) + selectedApprovalName.substring(1)
                .toLowerCase(Locale.getDefault())} Successful"

            showSnackbar(if (viewModel.repository.failureCount == 0) text else it)
        }
    }

    internal lateinit var tvFromDate: TextView
    internal lateinit var tvToDate: TextView
    internal lateinit var rvPendingAppeals: RecyclerView
    internal lateinit var rvCompletedAppeals: RecyclerView

    /**
     * Both adapters are created in init, before any view exists, so onViewCreated can attach them
     * and observers can fill them at any time.
     */
    internal val pendingAdapter: PendingAppealAdapter

    internal val completedAdapter: AppealsAdapter

    internal lateinit var emptyState: TextView
    internal lateinit var progressBar: ProgressBar
    private lateinit var btnShowAppeals: Button
    internal lateinit var spApprovalTypes: Spinner
    private lateinit var approvalTypesAdapter: ArrayAdapter<ApprovalType>

    /**
     * Holds id -1 and an empty name until a spinner item is selected; that id is what gets sent as
     * the approval type.
     */
    internal var selectedApprovalType: ApprovalType = ApprovalType()
    /**
     * Set by ApprovalConfirmListener on each approval and read by sendObserver for the success
     * text.
     */
    private var selectedApprovalName: String = ""
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so it survives
     * configuration changes.
     */
    internal val viewModel: AttendanceAppealApprovalViewModel by lazy {
        ViewModelProvider(this).get(AttendanceAppealApprovalViewModel::class.java)
    }

    init {
        pendingAdapter = PendingAppealAdapter()
        completedAdapter = AppealsAdapter()

        pendingAdapter.listener = ApprovalConfirmListener(pendingAdapter, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val currentTimeMillis = System.currentTimeMillis()
        val millis = System.currentTimeMillis()
        // Today's date is formatted, reparsed into a Calendar and handed to NepaliDate;
        // Calendar.MONTH counts from zero, so March gives 2 and is passed as 3.
        val date = DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(millis))
        val calendar = DateUtils2.parseCalendar(date)
        val nepaliDate = app.picker.date.NepaliDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        ).convert()
        val nepaliDateText = DateUtils2.reformatDate(nepaliDate.format())

        // Both ends of the range start at the current time with the same localised text.
        setFromDate(currentTimeMillis, nepaliDateText)
        setToDate(currentTimeMillis, nepaliDateText)

        tvFromDate.setOnClickListener(FromDateClickListener(this))
        tvToDate.setOnClickListener(ToDateClickListener(this))
        spApprovalTypes.onItemSelectedListener = ApprovalTypeSelectedListener(this)
        btnShowAppeals.setOnClickListener(FetchAppealsClickListener(this))

        val appealsViewModel = viewModel
        // The raw wrapper is mapped through transformResponseToUI before AppealsObserver sees it;
        // binding to viewLifecycleOwner stops delivery once the view is destroyed.
        Transformations.map(appealsViewModel.repository.appeals, appealsViewModel::transformResponseToUI)
            .observe(viewLifecycleOwner, AppealsObserver(fragment = this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_attendance_appeal_approval, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyState = view.findViewById(R.id.tv_empty_state_attendance_appeal_approval)
        progressBar = view.findViewById(R.id.pb_attendance_appeal_approval)
        tvFromDate = view.findViewById(R.id.tv_from_date_attendance_appeal_approval)
        tvToDate = view.findViewById(R.id.tv_to_date_attendance_appeal_approval)
        btnShowAppeals = view.findViewById(R.id.btn_show_attendance_appeals)

        // The order matters: ApprovalTypeSelectedListener treats position 0 as Pending, and each
        // id is what FetchAppealsClickListener sends. The spinner shows each label through
        // ApprovalType.toString.
        val list = ArrayList<ApprovalType>().apply {
            add(ApprovalType(1, "Pending"))
            add(ApprovalType(2, "Approved"))
            add(ApprovalType(3, "Cancelled"))
            add(ApprovalType(4, "Rejected"))
        }
        approvalTypesAdapter =
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, list)
        spApprovalTypes = view.findViewById(R.id.sp_attendance_appeal_approval_types)
        spApprovalTypes.adapter = approvalTypesAdapter

        rvPendingAppeals = view.findViewById(R.id.rv_pending_attendance_appeal)
        rvPendingAppeals.layoutManager = LinearLayoutManager(context)
        rvPendingAppeals.adapter = pendingAdapter

        rvCompletedAppeals = view.findViewById(R.id.rv_completed_attendance_appeal)
        rvCompletedAppeals.layoutManager = LinearLayoutManager(context)
        rvCompletedAppeals.adapter = completedAdapter
    }

    /**
     * Stores the formatted date on the view model for the next fetch, and shows either a
     * reformatted Gregorian date or the given localised text, depending on the app language.
     */
    fun setFromDate(fromDate: Long, localisedText: String) {
        viewModel.dateText = DateUtils2.formatDate(fromDate)
        if (LanguageHelper.isNotNepali()) {
            tvFromDate.text =
                DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(fromDate))
        } else {
            tvFromDate.text = localisedText

            Timber.d("from = ${tvFromDate.text}")
        }
    }

    /**
     * Works like setFromDate for the end of the range: the formatted date goes into timeText,
     * which FetchAppealsClickListener passes as the second date, and the raw millis are kept in
     * createdAtMillis for display.
     */
    fun setToDate(toDate: Long, localisedText: String) {
        viewModel.timeText = DateUtils2.formatDate(toDate)

        viewModel.createdAtMillis = toDate
        if (LanguageHelper.isNotNepali()) {
            tvToDate.text = DateUtils2.formatIsoDate(viewModel.createdAtMillis)
        } else {
            tvToDate.text = localisedText
        }
    }

    override fun releaseViews() {
        // Nothing to release
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Spinner item whose toString returns approvalName, so ArrayAdapter uses it as the row label;
     * the no-argument form gives id -1 and an empty name.
     */
    class ApprovalType(var id: Int, var approvalName: String) {
        constructor() : this(-1, "")

        override fun toString(): String {
            return approvalName
        }
    }

    /**
     * Handles approval from a pending row: it submits one param built from the row's data,
     * registers sendObserver for the outcome, and removes the row from the list at once without
     * waiting for the server.
     */
    private class ApprovalConfirmListener(
        private val pendingAdapter: PendingAppealAdapter,
        private val fragment: AttendanceAppealApprovalFragment
    ) : PendingAppealAdapter.ApprovalListener {
        override fun onApprove(
            remarks: String,
            employeeId: Int,
            position: Int,
            approvedBy: Int,
            approvalTypeName: String
        ) {
            val repository = fragment.viewModel.repository
            repository.lastResponseMessage = ""
            repository.submitNextApproval(
                arrayListOf(ConfirmAttendanceAppealApprovalParam.getDefault(approvedBy, employeeId, remarks))
            )
            // Repeated approvals register the same observer with the same lifecycle owner, which
            // LiveData accepts without adding it twice.
            repository.messages
                .observe(fragment.viewLifecycleOwner, fragment.sendObserver)

            // Used by sendObserver to name the action in its success text.
            fragment.selectedApprovalName = approvalTypeName

            // position must be a current index into pendingAppeals; the removal is then announced
            // as a one-item range so RecyclerView animates it.
            val uiAppeal = pendingAdapter.pendingAppeals[position]
            pendingAdapter.pendingAppeals.remove(uiAppeal)
            pendingAdapter.notifyItemRangeRemoved(position, 1)
        }
    }
}
