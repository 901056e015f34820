/*
 * Dashboard screen that hosts a navigation drawer and swaps feature fragments into its content
 * area. onCreate does all setup in sequence: it prefetches expense categories, loads the current
 * Nepali month's attendance when online, registers three local broadcast receivers, pushes
 * OneSignal tags, shows or hides drawer items from the feature list, opens AttendanceFragment and
 * fills the drawer header from the stored login model. handleIntent maps a notification request
 * code to a fragment; it runs from onCreate, onStart, onResume and the notification broadcast. The
 * unread badge is bound in onCreateOptionsMenu and updated by unreadCountObserver or
 * UnreadCountObserver. Receivers and the connectivity listener are released by ON_DESTROY
 * lifecycle observers, while the companion flags are shared by every instance in the process.
 */
package np.net.dynamic.hrm.ui.dashboard

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import app.picker.date.NepaliDate
import app.picker.date.convertToEnglish
import app.picker.date.getDaysInMonth
import app.network.ConnectivityReceiver
import app.session.prefs.AppPreferences
import app.base.ProfileFragment
import app.password.change.ChangePasswordDialogFragment
import hrm.client.mobile.app.ui.dashboard.AttendanceLogObserver
import ui.dashboard.notification.FetchNotificationLogsCoroutine
import ui.dashboard.notification.NotificationCountCallback
import app.notification.log.NotificationLogViewModel
import ui.dashboard.notification.UnreadCountObserver
import employee.advance.list.EmployeeAdvanceFragment
import app.attendance.appeal.approval.viewmodel.AttendanceAppealFragment
import app.attendance.appeal.approval.ui.AttendanceAppealApprovalFragment
import app.attendance.appeallist.AppealsFragment
import app.asset.list.AssetListFragment
import app.asset.mapper.AssetRequestFragment
import app.attendance.AttendanceLogViewModel
import app.attendance.applog.AppAttendanceLogFragment
import synefen.ui.SyneFenFragment
import app.monthly.attendance.log.MonthlyAttendanceFragment
import app.download.ui.DownloadListFragment
import app.expense.claim.ExpenseClaimFragment
import app.attendance.sync.AttendanceFragment
import app.leave.request.LeaveRequestFragment
import app.leave.approval.LeaveApprovalFragment
import app.leave.request.LeaveRequestListFragment
import app.leavebalance.ui.LeaveBalanceFragment
import app.loan.details.LoanDetailsFragment
import app.monthlyexpenses.claim.ExpensesCategoryViewModel
import app.monthlyexpenses.claim.MonthlyExpensesClaimFragment
import app.notification.log.NotificationLogFragment
import app.payslip.PaySlipFragment
import app.statement.AccountStatementFragment
import employee.supervisor.MyEmployeesFragment
import app.grievance.NewGrievanceFragment
import app.locationhistory.LocationHistoryFragment
import app.travel.add.AddTravelFragment
import app.format.AppUtils
import app.format.LogoutHelper
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import hrm.client.mobile.app.util.tags.TagStore

import java.util.Calendar
import java.util.concurrent.TimeUnit

import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.NotificationLogParam
import np.net.dynamic.hrm.data.remote.params.NotificationLogUnreadCountParam
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.LocationSyncService
import np.net.dynamic.hrm.ui.BaseActivity
import np.net.dynamic.hrm.ui.settings.SettingsActivity
import np.net.dynamic.hrm.ui.temp.notice.NoticeActivity
import np.net.dynamic.hrm.ui.temp.wallet.PaymentActivity


class DashboardActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Crashlytics custom-key name under which the init block stores the login response as JSON.
     */
    private val loginDataKey = "login_data"


    /**
     * This runs at construction, so the crash key holds the login response as it was then. Later
     * changes to AppUtils.getLoginResponse() are not reflected.
     */
    init {
        FirebaseCrashlytics.getInstance().setCustomKey(loginDataKey, Gson().toJson(AppUtils.getLoginResponse()))
    }
    /**
     * Called from unreadCountObserver and UnreadCountObserver. notificationBadge is lateinit and
     * is assigned only in onCreateOptionsMenu, so a call before the menu exists throws
     * UninitializedPropertyAccessException.
     */
    fun setNotificationCount(count: String) {
        notificationBadge.text = count
    }


    /**
     * An open drawer takes the back press first. Only when it is closed does the default behaviour
     * run, popping the fragment back stack or finishing the activity.
     */
    override fun onBackPressed() {
        Timber.i("Fragment count: ${supportFragmentManager.backStackEntryCount}")
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The !! throws if the current layout has no drawer_layout view.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so fragment input
        // fields stay visible instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The category request starts as soon as the screen is created. Later requests for
        // ExpensesCategoryViewModel against this activity's ViewModelProvider get this same
        // instance.
        with(ViewModelProvider(this).get(ExpensesCategoryViewModel::class.java)) {
            this.getExpensesCategoryGroup()
        }

        // load the attendance log of the current Nepali month
        val context = App.getApplication()
        val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A null context, a missing ConnectivityManager or no active network all make the check
        // below false, so the attendance fetch is skipped offline.
        val networkInfo = connectivityManager?.activeNetworkInfo

        if (networkInfo?.isConnected == true) {
            val vm: AttendanceLogViewModel? = ViewModelProvider(this)
                    .get(AttendanceLogViewModel::class.java)

            vm?.let {
                // Today's date is converted to Nepali and its day forced to 1, so the converted
                // calendar gives the Gregorian instant of the first day of the current Nepali
                // month.
                val nepaliDt = NepaliDate(Calendar.getInstance()).toNepali()
                nepaliDt.day = 1
                val calendar = nepaliDt.convertToEnglish().calendar
                val startDateMillis = calendar.timeInMillis
                // The end is the start plus the Nepali month length in whole days. For a 32-day
                // month that is start + 32 × 86,400,000 = start + 2,764,800,000 ms.
                val endDateMillis = TimeUnit.DAYS.toMillis(getDaysInMonth(nepaliDt.year, nepaliDt.month).toLong()) + startDateMillis
                // The observation is bound to this activity's lifecycle. AttendanceLogObserver
                // receives the same view model that issued the fetch.
                it.fetchAttendanceLog(startDateMillis, endDateMillis, AppUtils.getLoginResponse().employeeId)
                        .observe(this, AttendanceLogObserver(vm))
            }
        }


        // Each "update-notification" broadcast builds fresh request parameters and a new
        // SingleEventLiveData. It runs FetchNotificationLogsCoroutine on the IO dispatcher, then
        // observes the result with unreadCountObserver so the badge shows the unread entries.
        val updateNotificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val notificationLogParam = NotificationLogParam()
                notificationLogParam.employeeId = AppUtils.getLoginResponse().employeeId
                notificationLogParam.passKey = "YOUR_PASS_KEY"
                val data: SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>> = SingleEventLiveData()
                // A new scope is created for every broadcast and is not tied to this activity.
                // Only the observation that follows is lifecycle-bound.
                CoroutineScope(Dispatchers.IO).launch(
                        block = FetchNotificationLogsCoroutine(
                                notificationViewModel, notificationLogParam, data
                        )
                )
                // Every broadcast adds another observer registration on a new LiveData; each one
                // is removed when the activity is destroyed.
                data.observe(this@DashboardActivity, unreadCountObserver)
            }

        }
        // The receiver is a local variable, so the ON_DESTROY observer below captures this exact
        // instance to unregister it.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateNotificationReceiver, IntentFilter("update-notification"))

        // Routes a notification delivered while the screen is open. The broadcast intent is not
        // this.intent, so handleIntent leaves its extras untouched.
        val notificationReceivedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                handleIntent(intent)
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceivedReceiver, IntentFilter("Broad.NotificationReceived"))

        // send the user's branch, code and department as tags
        val loginUser = AppUtils.getLoginResponse()
        // Tags are sent only for a user that passes isValidUser. Otherwise only a debug line is
        // logged and no tags are sent.
        if (loginUser.isValidUser()) {
            val map = HashMap<String, String?>()
            map["Branch"] = loginUser.branch
            map["EmpCode"] = loginUser.empCode
            map["Department"] = loginUser.department
            for (entry in map.entries) {
                // TagStore.jsonObject is shared, so these puts overwrite earlier values for the
                // same keys. Any other keys already present are sent along with them.
                TagStore.jsonObject.put(entry.key.toString(), entry.value)
            }
            val props = TagStore.jsonObject.toString()
            // The whole shared JSON object, not just the three entries above, is sent as a single
            // string.
            OneSignal.sendTags(props)
            Timber.d("tags has been set.")
        } else {
            Timber.d("setting tags failed miserably.")
        }
        reloadApp()

        // reload again after 1 sec in the background.
        this.doAsync(task = DelayedRefreshAction(this))

        // registering to receive events when sync complete.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, IntentFilter("RGCS.broad_cast"))
        // One ON_DESTROY observer releases all three local receivers. syncReceiver is a property
        // initialised at construction, so it already exists here even though it is declared
        // further down.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                val broadcastManager = LocalBroadcastManager.getInstance(this@DashboardActivity)
                broadcastManager.unregisterReceiver(updateNotificationReceiver)
                broadcastManager.unregisterReceiver(notificationReceivedReceiver)
                broadcastManager.unregisterReceiver(syncReceiver)
            }
        })


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)


        // Binds the toolbar's navigation button to the drawer. syncState after adding the listener
        // makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        drawer!!.addDrawerListener(toggle)
        toggle.syncState()

        val navigationMenu = navigationView!!.menu

        // Keys are feature numbers. A present entry sets its menu item visible when isActive and
        // hidden otherwise, while a missing key leaves the item's layout default.
        val mappedValues = FeatureListResponse.getMappedValues()
        Timber.d("Feature List -> $mappedValues")
        mappedValues.get(1)?.let { navigationMenu.findItem(R.id.nav_profile).isVisible = it.isActive }
        mappedValues.get(2)?.let { navigationMenu.findItem(R.id.nav_change_pwd).isVisible = it.isActive }
        // Supervisor-only items follow features 15, 17, 16 and 5. For other users they are always
        // hidden, along with attendance appeal approval, whatever the feature list says.
        if (AppUtils.getLoginResponse().isSuperVisor) {
            mappedValues.get(15)?.let { navigationMenu.findItem(R.id.nav_my_employees).isVisible = it.isActive }
            mappedValues.get(17)?.let { navigationMenu.findItem(R.id.nav_app_attendance_log).isVisible = it.isActive }
            mappedValues.get(16)?.let { navigationMenu.findItem(R.id.nav_bio_attendance_log).isVisible = it.isActive }
            mappedValues.get(5)?.let { navigationMenu.findItem(R.id.nav_leave_approval).isVisible = it.isActive }
        } else {
            navigationMenu.findItem(R.id.nav_my_employees).isVisible = false
            navigationMenu.findItem(R.id.nav_app_attendance_log).isVisible = false
            navigationMenu.findItem(R.id.nav_bio_attendance_log).isVisible = false
            navigationMenu.findItem(R.id.nav_leave_approval).isVisible = false
            navigationMenu.findItem(R.id.nav_attendance_appeal_approval).isVisible = false
        }
        mappedValues.get(3)?.let { navigationMenu.findItem(R.id.nav_my_location_history).isVisible = it.isActive }
        // Feature 4 controls both asset request and the asset list together.
        mappedValues.get(4)?.let { featureListResponse ->
            navigationMenu.findItem(R.id.nav_request_asset).isVisible = featureListResponse.isActive
            navigationMenu.findItem(R.id.nav_request_asset_list).isVisible = featureListResponse.isActive
        }
        // Feature 5 drives the leave request, list and balance items for everyone, and also leave
        // approval for supervisors above.
        mappedValues.get(5)?.let { featureListResponse ->
            navigationMenu.findItem(R.id.nav_leave_request).isVisible = featureListResponse.isActive
            navigationMenu.findItem(R.id.nav_lr_list).isVisible = featureListResponse.isActive
            navigationMenu.findItem(R.id.nav_leave_balance).isVisible = featureListResponse.isActive
        }
        mappedValues.get(6)?.let { featureListResponse ->
            navigationMenu.findItem(R.id.nav_monthly_attendance).isVisible = featureListResponse.isActive
            // Stays at its previous value, false on first start, when feature 6 is absent.
            // nav_home reads it again to set AttendanceFragment.showButtons.
            monthlyAttendanceActive = featureListResponse.isActive
        }
        mappedValues.get(7)?.let { navigationMenu.findItem(R.id.nav_notice).isVisible = it.isActive }
        mappedValues.get(8)?.let { navigationMenu.findItem(R.id.nav_add_grievance).isVisible = it.isActive }
        mappedValues.get(9)?.let { navigationMenu.findItem(R.id.nav_traveling).isVisible = it.isActive }
        mappedValues.get(10)?.let { navigationMenu.findItem(R.id.nav_downloads).isVisible = it.isActive }
        mappedValues.get(11)?.let { navigationMenu.findItem(R.id.nav_pay_slip).isVisible = it.isActive }
        mappedValues.get(12)?.let { navigationMenu.findItem(R.id.nav_employee_advance).isVisible = it.isActive }
        mappedValues.get(13)?.let { navigationMenu.findItem(R.id.nav_loan_details).isVisible = it.isActive }
        mappedValues.get(18)?.let { navigationMenu.findItem(R.id.nav_payment_gateway).isVisible = it.isActive }
        mappedValues.get(19)?.let { navigationMenu.findItem(R.id.nav_exp_claim).isVisible = it.isActive }
        mappedValues.get(20)?.let { navigationMenu.findItem(R.id.nav_account_statement).isVisible = it.isActive }

        navigationView.setNavigationItemSelectedListener(this)
        // showButtons is a static flag, so it must be set before the fragment is created and
        // shown.
        AttendanceFragment.showButtons = monthlyAttendanceActive
        val attendanceFragment = AttendanceFragment()
        // containerId holds a string resource id, used here and in every drawer branch below.
        attendanceFragment.containerId = R.string.title_frag_attendance
        replaceFragment(attendanceFragment)

        // the dialog is built but never shown
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Location Accuracy")
        builder.setMessage("This application requires High Accuracy. You must allow ")

        supportFragmentManager.addOnBackStackChangedListener(titleUpdater)

        // Registered here and unregistered by the separate ON_DESTROY observer that follows.
        val connectivityListener: ConnectivityListener = ConnectivityListener()
        ConnectivityReceiver.register(this, connectivityListener)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                ConnectivityReceiver.unregister(
                        this@DashboardActivity,
                        connectivityListener
                )
            }
        })

        // The first drawer header view holds the photo, name and email fields.
        val headerView = navigationView.getHeaderView(0)
        val appPreferences = AppPreferences()
        // The stored login model is read from preferences with Gson. If it deserialises to null,
        // the header is left as laid out.
        val loginResponse = Gson().fromJson(appPreferences.getString("LF.login.model"), LoginResponse::class.java)
        loginResponse?.apply {
            val appPreferences = AppPreferences()
            val response = Gson().fromJson(appPreferences.getString("LF.login.model"), LoginResponse::class.java)
            val userProfilePhoto = headerView.findViewById<CircleImageView>(R.id.imageView)
            if (response != null) {
                // The photo loads only when photoPath is non-empty and fullPhotoPath is non-null;
                // otherwise the layout's image stays.
                response.takeIf { it.photoPath.isNotEmpty() }?.fullPhotoPath?.let {
                    Picasso.get().load(it).into(userProfilePhoto, null)
                }
            }
            val navUsername = headerView.findViewById<TextView>(R.id.header_title)
            // Inside apply, name and emailId come from the deserialised loginResponse.
            navUsername.text = this.name

            val email = headerView.findViewById<TextView>(R.id.header_subtitle)
            email.text = emailId
        }


        // onStart and onResume also pass the same intent to handleIntent. The routing extra is
        // removed once handled, so the routed fragment is only replaced once.
        intent?.let(::handleIntent)
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent or a missing extra gives null or -1. No branch matches those, so nothing
        // is replaced.
        val notificationRequestCode = intent?.getIntExtra("Broad.NotificationReceived", -1)
        when (notificationRequestCode) {
            // Example: a supervisor with employeeId 57 gets code 24. If employee_id is 57, the
            // server-tab leave list opens; if it is 60 or missing (-1), leave approval opens.
            // Non-supervisors always get the list.
            24 -> {
                if (AppUtils.getLoginResponse().isSuperVisor) {
                    if (intent.getIntExtra("employee_id", -1) == AppUtils.getLoginResponse().employeeId) {
                        replaceFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
                    } else {
                        replaceFragment(LeaveApprovalFragment.newInstance())
                    }
                } else {
                    replaceFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
                }
            }
            84 -> {
                replaceFragment(LeaveRequestListFragment.newInstance(R.id.rg_server))
            }
            // Codes 11, 13 and 14 share one branch: supervisors see MyEmployeesFragment and
            // everyone else sees the notification log.
            11, 13, 14 -> {
                if (AppUtils.getLoginResponse().isSuperVisor) {
                    replaceFragment(MyEmployeesFragment.newInstance())
                } else {
                    replaceFragment(NotificationLogFragment.newInstance())
                }
            }
            // Both 78 and 77 open monthly attendance with argument 0 when the notification
            // concerns the user. Otherwise 78 opens the app attendance log and 77 opens
            // SyneFenFragment.
            78 -> {
                if (intent.getIntExtra("employee_id", -1) == AppUtils.getLoginResponse().employeeId)
                    replaceFragment(MonthlyAttendanceFragment.newInstance(0))
                else
                    replaceFragment(AppAttendanceLogFragment.newInstance())
            }
            77 -> {
                if (intent.getIntExtra("employee_id", -1) == AppUtils.getLoginResponse().employeeId)
                    replaceFragment(MonthlyAttendanceFragment.newInstance(0))
                else
                    replaceFragment(SyneFenFragment.newInstance())
            }
            45 -> {
                replaceFragment(AssetListFragment.newInstance())
            }
            86 -> {
                replaceFragment(NotificationLogFragment.newInstance())
            }
            32 -> {
                replaceFragment(EmployeeAdvanceFragment.newInstance())
            }
            33 -> {
                replaceFragment(LoanDetailsFragment.newInstance())
            }
        }
        // The identity check (===) restricts removal to the launch intent. Later onStart and
        // onResume calls then find no code and do not replace the fragment again.
        if (intent === this.intent) intent?.removeExtra("Broad.NotificationReceived")
    }

    /**
     * Binds notificationBadge from the menu item's action view; tapping the action view opens the
     * notification log. Each time the menu is created, a new unread-count request is enqueued, and
     * NotificationCountCallback fills data for UnreadCountObserver to update the badge.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dashboard, menu)
        val item = menu.findItem(R.id.action_notification)
        val action = item.actionView
        notificationBadge = action.findViewById(R.id.notification_badge)
        action.setOnClickListener { replaceFragment(NotificationLogFragment.newInstance()) }
        with(notificationViewModel) {
            val notificationLogParam = NotificationLogUnreadCountParam()
            notificationLogParam.employeeId = AppUtils.getLoginResponse().employeeId
            notificationLogParam.passKey = "YOUR_PASS_KEY"
            val data: SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>> = SingleEventLiveData()
            getApiEndpoints().getUnreadNotificationCount(notificationLogParam)
                    .enqueue(NotificationCountCallback(data))
            data.observe(this@DashboardActivity, UnreadCountObserver(this@DashboardActivity))
        }
        return true
    }


    /**
     * Every path, including an id with no branch, closes the drawer and returns true, so
     * NavigationView shows the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_home -> {
                AttendanceFragment.showButtons = monthlyAttendanceActive
                val fragment = AttendanceFragment()
                fragment.containerId = R.string.title_frag_attendance
                replaceFragment(fragment)
            }
            R.id.nav_profile -> {
                val fragment = ProfileFragment()
                fragment.containerId = R.string.profile
                replaceFragment(fragment)
            }
            R.id.nav_my_location_history -> {
                val fragment = LocationHistoryFragment()
                fragment.containerId = R.string.title_loc_history
                replaceFragment(fragment)
            }
            R.id.nav_change_pwd -> {
                // changing password
                val fragment = ChangePasswordDialogFragment()
                // Shown as a dialog rather than through replaceFragment. The callback shows the
                // message as a toast and then dismisses the dialog.
                val changePasswordFragment = fragment.apply { userType = ChangePasswordDialogFragment.UserType.EMPLOYEE }
                changePasswordFragment.callback = object : ChangePasswordDialogFragment.Callback {
                    override fun showMessage(string: String) {
                        Timber.d("change password listener called ... $string")
                        Toast.makeText(this@DashboardActivity, string, Toast.LENGTH_SHORT).show()
                        fragment.dismiss()
                    }
                }

                changePasswordFragment.show(supportFragmentManager, changePasswordFragment.tag)
            }
            R.id.nav_traveling -> {
                val fragment = AddTravelFragment()
                fragment.containerId = R.string.frag_title_add_employee_travel
                replaceFragment(fragment)
            }
            R.id.nav_send -> {
                // Logs out first, then stops location updates through the App instance.
                LogoutHelper.logout(this)
                (application as App).stopLocationUpdates()
            }
            R.id.nav_leave_request -> {
                val fragment = LeaveRequestFragment()
                fragment.containerId = R.string.title_frag_req_leave
                replaceFragment(fragment)
            }
            R.id.nav_leave_balance -> {
                val fragment = LeaveBalanceFragment()
                fragment.containerId = R.string.title_frag_leave_balance
                replaceFragment(fragment)
            }
            R.id.nav_lr_list -> {
                // The drawer opens the device tab of the leave list, while notification routes
                // open the server tab.
                replaceFragment(LeaveRequestListFragment.newInstance(R.id.rg_device))
            }
            R.id.nav_leave_approval -> {
                replaceFragment(LeaveApprovalFragment.newInstance())
            }
            R.id.nav_monthly_attendance -> {
                // Passes the user's own employeeId, whereas notification routing passes 0.
                replaceFragment(MonthlyAttendanceFragment.newInstance(AppUtils.getLoginResponse().employeeId))
            }
            R.id.nav_notice -> {
                // Notice, settings and payment leave this activity for a separate one, with
                // transition animations disabled.
                val intent = Intent(this, NoticeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
            R.id.nav_add_grievance -> {
                val fragment = NewGrievanceFragment()
                fragment.containerId = R.string.frag_title_new_grievance
                replaceFragment(fragment)
            }
            R.id.nav_downloads -> {
                val fragment = DownloadListFragment()
                fragment.containerId = R.string.title_frag_downloads
                replaceFragment(fragment)
            }
            R.id.nav_pay_slip -> {
                val fragment = PaySlipFragment()
                fragment.containerId = R.string.frag_title_pay_slip
                replaceFragment(fragment)
            }
            R.id.nav_employee_advance -> {
                replaceFragment(EmployeeAdvanceFragment.newInstance())
            }
            R.id.nav_loan_details -> {
                replaceFragment(LoanDetailsFragment.newInstance())
            }
            R.id.nav_my_employees -> {
                replaceFragment(MyEmployeesFragment.newInstance())
            }
            R.id.nav_app_attendance_log -> {
                replaceFragment(AppAttendanceLogFragment.newInstance())
            }
            R.id.nav_bio_attendance_log -> {
                replaceFragment(SyneFenFragment.newInstance())
            }
            R.id.nav_settings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
            R.id.nav_monthly_exp_claim -> {
                val fragment = MonthlyExpensesClaimFragment()
                fragment.containerId = R.string.frag_title_monthly_expenses_claim
                replaceFragment(fragment)
            }
            R.id.nav_exp_claim -> {
                val fragment = ExpenseClaimFragment()
                fragment.containerId = R.string.frag_title_expenses_claim
                replaceFragment(fragment)
            }
            R.id.nav_attendance_appeal -> {
                val fragment = AttendanceAppealFragment()
                fragment.containerId = R.string.frag_title_attendance_appeal
                replaceFragment(fragment)
            }
            R.id.nav_payment_gateway -> {
                val intent = Intent(this, PaymentActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
            R.id.nav_attendance_appeal_approval -> {
                val fragment = AttendanceAppealApprovalFragment()
                fragment.containerId = R.string.frag_title_attendance_appeal_approval
                replaceFragment(fragment)
            }
            R.id.nav_account_statement -> {
                val fragment = AccountStatementFragment()
                fragment.containerId = R.string.title_frag_account_statement
                replaceFragment(fragment)
            }
            R.id.nav_attendance_appeals -> {
                val fragment = AppealsFragment()
                fragment.containerId = R.string.attendance_appeals
                replaceFragment(fragment)
            }
            R.id.nav_request_asset -> {
                val fragment = AssetRequestFragment()
                fragment.containerId = R.string.frag_title_request_asset
                replaceFragment(fragment)
            }
            R.id.nav_request_asset_list -> {
                replaceFragment(AssetListFragment.newInstance())
            }
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onPause() {
        // resumed is a companion flag, true only between onResume and onPause of whichever
        // instance ran last.
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
        // Reprocesses the launch intent; after the first successful routing its extra has been
        // removed, so this does nothing.
        intent?.let(::handleIntent)
    }

    override fun onStart() {
        super.onStart()
        intent?.let(::handleIntent)
    }

    companion object {
        var monthlyAttendanceActive = false

        var resumed = false
    }

    /**
     * Runs on doAsync's background thread: it sleeps 1000 ms and then calls reloadApp on that same
     * background thread.
     */
    inner class DelayedRefreshAction(private val dashboardActivity: DashboardActivity) : (AnkoAsyncContext<*>) -> Unit {
        override fun invoke(asyncContext: AnkoAsyncContext<*>) {
            Thread.sleep(1000)
            dashboardActivity.reloadApp()
        }
    }


    /**
     * When the extras contain "leave id", it cancels the system notification with that id and
     * stops. Otherwise it reads the sync status, defaulting to -1, and only status 1 starts
     * LocationSyncService. Start failures are logged, not rethrown.
     */
    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Example: an intent carrying "leave id" = 42 cancels notification 42 and ignores any
            // status. If that key holds a non-int value, Bundle.getInt returns 0.
            val leaveId = intent.extras?.takeIf { it.containsKey("leave id") }?.getInt("leave id")
            if (leaveId != null) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(leaveId)
                Timber.d("idTobe cancel $leaveId")
                return
            }
            val status = intent.getIntExtra("RGCS.broad_cast.data", -1)


            Timber.d("sync complete with code : %s", status)
            if (status == 1) {
                Timber.d("locations have been successfully reverse geo coded.")
                try {
                    LocationSyncService.start(this@DashboardActivity)
                } catch (e: Exception) {
                    Timber.d("there was an exception $e")
                }
            }
        }
    }

    /**
     * lazy defers the ViewModelProvider lookup until first use by the update receiver or the
     * options menu, after the activity is attached.
     */
    val notificationViewModel: NotificationLogViewModel by lazy {
        this.let {
            ViewModelProvider(it).get(NotificationLogViewModel::class.java)
        }
    }

    /**
     * Counts entries whose isRead is false; a null object gives 0. The badge is set whether or not
     * the response reports success.
     */
    private val unreadCountObserver: Observer<ResponseWrapper<List<NotificationLogPoko>>> = Observer {
        val count = it.getObject()?.filter { poko -> !poko.isRead }?.size ?: 0
        setNotificationCount(count.toString())
        if (it.wasSuccessful().not()) {
            it.getObject()?.let { _ ->
            }
        }

    }
    private lateinit var notificationBadge: TextView
}
