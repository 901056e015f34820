/*
 * Shows leave approval requests for a chosen status and date range, with a count of pending
 * approvals. onViewCreated binds the views and attaches click listeners. onActivityCreated sets
 * both dates to today, starts the first load for status 1 (Pending), then attaches the spinner
 * listener and asks for the count. The date listeners and the spinner write their choices into the
 * ViewModel fields and selectedPosition, which later loads read. approvalRequestsObserver puts
 * each result into one of two RecyclerViews, and a local broadcast refreshes the count while the
 * view exists.
 */
package app.leave.approval

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Locale

import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalWrapperUi
import np.net.dynamic.hrm.data.remote.response.PendingLeaveApprovalCountResponse
import np.net.dynamic.hrm.goodLife.R

import app.base.BaseFragment
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import app.picker.date.NepaliDate

class LeaveApprovalFragment : BaseFragment() {

    /**
     * Created on first access and scoped to this fragment, so the date and status values stored on
     * it are shared by every listener that reaches it through the fragment.
     */
    val viewModelLazy by lazy {
        ViewModelProvider(this).get(LeaveApprovalViewModel::class.java)
    }
    /**
     * These lateinit views are assigned in onViewCreated, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvPendingRequests: RecyclerView
    lateinit var rvLeaveRequests: RecyclerView
    lateinit var btnShowRequests: Button
    lateinit var tvFromDate: TextView
    lateinit var tvToDate: TextView
    lateinit var emptyState: TextView
    lateinit var mApprovalCount: TextView
    lateinit var approveTypesAdapter: ArrayAdapter<String>
    lateinit var spLeaveApproveTypes: Spinner
    /**
     * Status passed to loadApprovalWrapper. SpinnerSelectionListener stores position + 1, so
     * Pending is 1, as for the first load.
     */
    var selectedPosition: Int = 1
    /**
     * Read by messageObserver to build the snackbar text, so it must hold at least one character
     * before a non-blank message arrives, or substring(0, 1) throws.
     */
    var actionName = ""
    val leaveRequestsAdapter = LeaveApprovalAdapter2()
    /**
     * The action listener gets both this adapter and the fragment, so approve or reject actions on
     * pending items can reach the fragment's state.
     */
    val pendingAdapter: LeaveApprovalAdapter = LeaveApprovalAdapter().apply {
        listener = ApprovalActionListener(this, this@LeaveApprovalFragment)
    }
    private lateinit var progressBar: ProgressBar

    // Reloads the pending approval count whenever a notification update is broadcast
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModelLazy.fetchPendingApprovalCount().observe(this@LeaveApprovalFragment, approvalCountObserver)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Registration here is paired with unregisterReceiver in onDestroyView, so count refreshes
        // only arrive while the view exists; the action string must match the sender's exactly.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                updateReceiver, IntentFilter("update-notification")
        )
        return inflater.inflate(R.layout.leave_request_approval_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view just returned by onCreateView, so this block runs and assigns all
        // the lateinit views used below.
        this.view?.let { view ->
            emptyState = view.findViewById(R.id.tv_empty_state)
            progressBar = view.findViewById(R.id.pb_leave_approval_progress_bar)
            // The order matters: SpinnerSelectionListener turns position i into status i + 1, so
            // Pending is 1, Approved 2, Cancelled 3 and Rejected 4.
            val approvalTypes = ArrayList<String>()
            approvalTypes.add(0, "Pending")
            approvalTypes.add(1, "Approved")
            approvalTypes.add(2, "Cancelled")
            approvalTypes.add(3, "Rejected")

            approveTypesAdapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, approvalTypes)
            spLeaveApproveTypes = view.findViewById(R.id.sp_approval_types)
            spLeaveApproveTypes.adapter = approveTypesAdapter

            btnShowRequests = view.findViewById(R.id.btn_load_requests)
            val btnApprove = view.findViewById<Button>(R.id.btn_approve_request)
            tvFromDate = view.findViewById(R.id.tv_date_from)
            tvToDate = view.findViewById(R.id.tv_date_to)

            rvPendingRequests = view.findViewById(R.id.rv_pending_requests)
            rvPendingRequests.layoutManager = LinearLayoutManager(context)
            rvPendingRequests.adapter = pendingAdapter

            rvLeaveRequests = view.findViewById(R.id.rv_leave_requests)
            rvLeaveRequests.layoutManager = LinearLayoutManager(context)
            rvLeaveRequests.adapter = leaveRequestsAdapter
        }

        // Bound here, before onActivityCreated starts observing the count, so
        // approvalCountObserver always finds it assigned.
        mApprovalCount = view.findViewById(R.id.textView69)

        btnShowRequests.setOnClickListener(RefreshClickListener(this))
        tvFromDate.setOnClickListener(FromDateClickListener(this))
        tvToDate.setOnClickListener(ToDateClickListener(this))
    }

    /**
     * Only the pending list is hidden; rvLeaveRequests keeps whatever visibility it had until the
     * observer sets it.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        rvPendingRequests.visibility = View.INVISIBLE
        emptyState.visibility = View.INVISIBLE
    }

    /**
     * Runs after onViewCreated, so every lateinit view used here is already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val todaysDate = System.currentTimeMillis()
        val fromDate = System.currentTimeMillis()
        // Today's timestamp is formatted and parsed back into a Calendar. Calendar.MONTH counts
        // from zero, so +1 gives the calendar month (March: 2 becomes 3) before converting to a
        // Nepali date.
        val calendar = DateUtils2.parseCalendar(DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(fromDate)))
        val date = NepaliDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)).convert()
        val displayDate = DateUtils2.reformatDate(date.toDateString())
        // Both ends of the range start at today; displayDate is shown only when the app language
        // is Nepali.
        setFromDate(todaysDate, displayDate)

        setToDate(todaysDate, displayDate)

        showLoading()
        // The first load uses selectedPosition 1 (Pending) and is bound to the view lifecycle, so
        // results stop once the view is destroyed.
        viewModelLazy.loadApprovalWrapper(selectedPosition).observe(viewLifecycleOwner, approvalRequestsObserver)


        spLeaveApproveTypes.onItemSelectedListener = SpinnerSelectionListener(this)


        viewModelLazy.fetchPendingApprovalCount().observe(this, approvalCountObserver)
    }

    /**
     * The ViewModel always gets the formatDate value. The label shows either a reformatted RFC
     * 3339 date or the caller's Nepali text, depending on the language.
     */
    fun setFromDate(dateFrom: Long, displayDate: String) {
        viewModelLazy.dateFrom = DateUtils2.formatDate(dateFrom)
        if (LanguageHelper.isNotNepali()) {
            tvFromDate.text = DateUtils2.reformatDisplayDate(DateUtils2.formatRfc3339(dateFrom))
        } else {
            tvFromDate.text = displayDate
            AppLog.d("from = ${tvFromDate.text}" )
        }
    }

    /**
     * Also stores the raw timestamp as createdTime. In the non-Nepali case the label is built from
     * that stored value with formatIsoDate.
     */
    fun setToDate(todaysDate: Long, displayDate: String) {
        viewModelLazy.dateTo = DateUtils2.formatDate(todaysDate)
        viewModelLazy.createdTime = todaysDate
        if (LanguageHelper.isNotNepali()) {
            tvToDate.text = DateUtils2.formatIsoDate(viewModelLazy.createdTime)
        } else {
            tvToDate.text = displayDate
        }
    }

    /**
     * Precondition: approvalRequests must be non-empty; the observer calls this only in its
     * non-empty branch.
     */
    private fun getApprovedType(wrapper: LeaveRequestApprovalWrapperUi): Int {
        return wrapper.approvalRequests[0].approvedType
    }

    /**
     * The list shown is chosen from the first item's approvedType, so all items are assumed to
     * share one status. For example, type 1 fills the pending list, which has action buttons, and
     * type 3 fills rvLeaveRequests.
     */
    val approvalRequestsObserver = Observer<LeaveRequestApprovalWrapperUi> {
        AppLog.d("we have these many items : ${it.approvalRequests.size}")
        if (it.approvalRequests.isEmpty()) {
            emptyState.visibility = View.VISIBLE
            rvPendingRequests.visibility = View.INVISIBLE
            rvLeaveRequests.visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
        } else {
            val approvedType = getApprovedType(it)
            emptyState.visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
            // Type 1 requests go to the pending list, all others to the leave request list
            if (approvedType == 1) {
                rvPendingRequests.visibility = View.VISIBLE
                rvLeaveRequests.visibility = View.INVISIBLE
                // Rebuilt as a map keyed by type id; if two types share an id, the later one
                // replaces the earlier.
                pendingAdapter.approvalTypes.clear()
                it.approvalTypes.forEach { type ->
                    pendingAdapter.approvalTypes.put(type.id, type)
                }
                pendingAdapter.approvals.clear()
                pendingAdapter.approvals.addAll(it.approvalRequests)
                pendingAdapter.notifyDataSetChanged()
            } else {
                rvLeaveRequests.visibility = View.VISIBLE
                rvPendingRequests.visibility = View.INVISIBLE
                leaveRequestsAdapter.items.clear()
                leaveRequestsAdapter.items.addAll(it.approvalRequests)
                leaveRequestsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * On success the count text is shown as received. On failure a long toast is shown, and
     * requireActivity throws if the fragment is detached.
     */
    private val approvalCountObserver = Observer<PendingLeaveApprovalCountResponse> {
        AppLog.d("We have : $it")
        if (it.isSuccess) {
            mApprovalCount.text = it.responeValues
        } else {
            Toast.makeText(requireActivity(), "There was an error with approval count.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Blank messages are ignored. Otherwise actionName is capitalised, so "approve" gives "Leave
     * Request Approve Successfully".
     */
    val messageObserver = Observer<String> {
        if (!it.isBlank()) {
            AppLog.d("Inside SendObserver -> $it")
            showSnackbar("Leave Request ${actionName.substring(0, 1).toUpperCase(Locale.getDefault()).plus(actionName.substring(1).toLowerCase(Locale.getDefault()))} Successfully")
        }
    }

    override fun releaseViews() {

    }

    /**
     * containerId is set only here, so instances should be created through newInstance rather than
     * the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance(): LeaveApprovalFragment {
            val leaveApprovalFragment = LeaveApprovalFragment()
            leaveApprovalFragment.containerId = R.string.title_frag_leave_approval
            return leaveApprovalFragment
        }
    }
}
