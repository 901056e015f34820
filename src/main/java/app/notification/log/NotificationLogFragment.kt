/*
 * Shows the notification log list with swipe-to-refresh and a mark-all-read button, and routes
 * taps on entries to other screens. onViewCreated binds the views and wires the adapter, then
 * onActivityCreated starts the first fetch. The view model's result is delivered to listObserver,
 * which toggles the empty state, updates the dashboard's unread count and fills the adapter.
 * Marking entries read, for all of them or for one, goes through updateLogs and bulkReadObserver.
 * That observer refills the adapter, re-enables the button and refetches the list. The views are
 * lateinit fields set in onViewCreated, so neither observer may be attached before it runs.
 */
package app.notification.log

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import app.base.BaseFragment
import app.asset.list.AssetListFragment
import app.attendance.applog.AppAttendanceLogFragment
import synefen.ui.SyneFenFragment
import employee.advance.list.EmployeeAdvanceFragment
import employee.supervisor.MyEmployeesFragment
import app.format.AppUtils
import app.leave.approval.LeaveApprovalFragment
import app.leave.request.LeaveRequestListFragment
import app.loan.details.LoanDetailsFragment
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.temp.notice.NoticeActivity

class NotificationLogFragment : BaseFragment() {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var noNotifications: TextView
    private lateinit var markAllAsRead: MaterialButton
    private lateinit var notificationList: RecyclerView
    private lateinit var notificationAdapter: NotificationLogAdapter
    /**
     * Public so the separate listener classes can reach it; created on first access and scoped to
     * this fragment through ViewModelProvider(this).
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(NotificationLogViewModel::class.java)
    }

    override fun releaseViews() = Unit

    /**
     * Public because SwipeRefreshListener attaches it too; it stops the refresh spinner first on
     * every outcome.
     */
    val listObserver =
        Observer<ResponseWrapper<List<NotificationLogPoko>>> { listApiResponse ->
            swipeRefresh.isRefreshing = false
            // The empty state needs both a failed call and no entries. A successful empty list
            // still shows the list and the button, and a failed call that still carries entries
            // displays them.
            if (!listApiResponse.wasSuccessful() && (listApiResponse.obj == null || listApiResponse.obj!!.isEmpty())) {
                noNotifications.visibility = View.VISIBLE
                notificationList.visibility = View.GONE
                markAllAsRead.visibility = View.GONE
                swipeRefresh.isRefreshing = false
                return@Observer
            }

            // Counts entries whose isRead is false and passes the count as text, e.g. five entries
            // with two unread give "2".
            val unReadCount =
                (listApiResponse.obj?.filter {
                    !it.isRead
                }?.count() ?: 0).toString()
            (activity as? DashboardActivity)?.setNotificationCount(unReadCount)
            notificationList.visibility = View.VISIBLE
            markAllAsRead.visibility = View.VISIBLE
            noNotifications.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            notificationAdapter.addItems(listApiResponse.obj!!)
        }

    /**
     * Public so NotificationItemReadListener can reuse it for single-entry updates.
     */
    val bulkReadObserver =
        Observer<ResponseWrapper<ArrayList<NotificationLogPoko>>> { listApiResponse ->
            notificationAdapter.addItems(listApiResponse.obj!!)
            // Undoes the disable done in the button's click handler.
            markAllAsRead.isEnabled = true
            // Refetches so that listObserver recomputes the unread count and the visibility of
            // each view.
            viewModel.getNotificationLogs().observe(viewLifecycleOwner, listObserver)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notification_log_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))
        noNotifications = view.findViewById(R.id.no_new_notifications)
        markAllAsRead = view.findViewById(R.id.mark_all_read)

        // Content clicks lead to navigation, and the mark-as-read action sends that single entry
        // to updateLogs.
        notificationAdapter = NotificationLogAdapter(
            NotificationItemClickListener(this),
            NotificationItemReadListener(this)
        )
        // Generic item clicks are ignored, so navigation only comes from the content-click
        // listener passed above.
        notificationAdapter.clickListener = NotificationItemNoOpListener()

        notificationList = view.findViewById(R.id.recycler_view)
        notificationList.layoutManager = LinearLayoutManager(notificationList.context)
        notificationList.setHasFixedSize(false)
        notificationList.adapter = notificationAdapter

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shows the spinner and hides all three views until listObserver decides which of them to
        // show.
        swipeRefresh.isRefreshing = true
        noNotifications.visibility = View.GONE
        notificationList.visibility = View.GONE
        markAllAsRead.visibility = View.GONE

        viewModel.getNotificationLogs().observe(viewLifecycleOwner, listObserver)

        // The click handler is set from a runnable queued on the list, so it is attached on a
        // later UI-thread turn than this method.
        notificationList.post {
            markAllAsRead.setOnClickListener {
                // Blocks repeated taps while the update is in flight; bulkReadObserver re-enables
                // the button.
                markAllAsRead.isEnabled = false
                Toast.makeText(
                    requireActivity(),
                    "Please wait while we bulk update notification read status.",
                    Toast.LENGTH_LONG
                ).show()
                // Sends every entry the adapter currently holds, whether or not it is already
                // read.
                viewModel.updateLogs(notificationAdapter.items)
                    .observe(viewLifecycleOwner, bulkReadObserver)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): NotificationLogFragment {
            return NotificationLogFragment().apply {
                containerId = R.string.frag_title_request_notification
            }
        }

        /**
         * Declared as an extension inside the companion, so callers outside the class need it in
         * scope, as the with block in NotificationItemClickListener provides. It logs the entry,
         * then dispatches on the entityName string.
         */
        fun NotificationLogFragment.onNotificationClicked(clickedLog: NotificationLogPoko) {
            AppLog.i("Notification Log -> $clickedLog")

            // Names not listed here fall through and do nothing, and "AssetApproved" is listed
            // only to do nothing explicitly.
            when (clickedLog.entityName) {
                "LeaveRequest" -> {
                    // "LeaveRequest", "ApprovedLeave" and "ApprovedLeaveWeb" share this routing:
                    // supervisors go to leave approval, others to their request list opened with
                    // R.id.rg_server.
                    if (AppUtils.getLoginResponse().isSuperVisor)
                        openFragment(LeaveApprovalFragment.newInstance())
                    else openFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
                }

                "ApprovedLeave" -> {
                    if (AppUtils.getLoginResponse().isSuperVisor)
                        openFragment(LeaveApprovalFragment.newInstance())
                    else openFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
                }

                "EmployeeLoan" -> {
                    openFragment(LoanDetailsFragment.newInstance())
                }

                "EmployeeAdvance" -> {
                    openFragment(EmployeeAdvanceFragment.newInstance())
                }

                "AssetRequest" -> openFragment(AssetListFragment.newInstance())

                "AssetApproved" -> Unit

                "AppAttendance" -> openFragment(AppAttendanceLogFragment.newInstance())

                "EmployeeLeft" -> if (AppUtils.getLoginResponse().isSuperVisor)
                    // Only supervisors are routed; for other users this entry, like
                    // "EmployeePromotions" and "EmployeeTransfer", does nothing.
                    openFragment(MyEmployeesFragment.newInstance())

                "BioAttendance" -> openFragment(SyneFenFragment.newInstance())

                "ApprovedLeaveWeb" -> {
                    if (AppUtils.getLoginResponse().isSuperVisor)
                        openFragment(LeaveApprovalFragment.newInstance())
                    else openFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
                }

                "EmployeePromotions" -> if (AppUtils.getLoginResponse().isSuperVisor)
                    openFragment(MyEmployeesFragment.newInstance())

                "Notice" -> {
                    // Notice entries open a separate activity instead of a fragment, and the
                    // intent carries FLAG_ACTIVITY_NEW_TASK.
                    val intent = Intent(context, NoticeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }

                "EmployeeTransfer" -> if (AppUtils.getLoginResponse().isSuperVisor)
                    openFragment(MyEmployeesFragment.newInstance())
            }
        }

    }

}
