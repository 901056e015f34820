/*
 * Login screen that checks GPS and location freshness, sends the entered credentials and, on
 * success, chains three asynchronous steps before opening the dashboard. A login click enqueues
 * LoginCallback, which posts to the LoginViewModel's loginResult. The observer registered in
 * onActivityCreated then stores the login model and remember flag and fetches the feature list.
 * The feature observer then fetches the last punch, and that observer finishes this activity and
 * starts DashboardActivity. A separate observer stops location tracking once a recent fix arrives.
 */
package ui.login

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attendance.sync.AttendanceViewModel
import app.base.BaseFragment
import app.base.FeatureListRepository
import app.base.LocationViewModel
import app.format.AppUtils
import app.format.DateUtils2
import app.format.LocationHelper
import app.log.AppLog
import app.network.retrofit.ApiClient
import app.remarks.progress.ProgressDialogFragment
import app.session.prefs.AppPreferences
import app.ui.binding.LoginBindingBase
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import np.net.dynamic.hrm.data.local.kojo.LastPunchPoko
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.local.kojo.User
import np.net.dynamic.hrm.data.remote.LoginParam
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import ui.config.BaseUrlConfigFragment

class LoginFragment : BaseFragment() {
    override fun releaseViews() {
    }

    private var awaitingLocation: Boolean = false
    private lateinit var attendanceViewModel: AttendanceViewModel
    private lateinit var loginButton: Button
    private var rememberUser: Boolean = false
    private val user: User = User()

    /**
     * Created on first use. progressState holds the child fragment manager, which the login click
     * passes to show. The dialog is not cancelable, so it stays up until an observer hides it.
     */
    private val loadingDialog: ProgressDialogFragment by lazy {
        val childFragmentManager = childFragmentManager
        val dialog = ProgressDialogFragment()
        dialog.progressState = childFragmentManager
        dialog.isCancelable = false
        dialog
    }

    private lateinit var featureListViewModel: FeatureListRepository

    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val featureDialog by lazy {
        BaseUrlConfigFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // In a demo build with no stored dynamic.bu value, only the configuration dialog is shown,
        // and the method returns before any observer is registered.
        if (AppUtils.isDemoBuild() && AppPreferences.pref.getString("dynamic.bu").isBlank()) {
            featureDialog.show(childFragmentManager, featureDialog.tag)
            return
        }
        attendanceViewModel = ViewModelProvider(this)[AttendanceViewModel::class.java]

        // On failure, the progress dialog is hidden and the error message is shown. On success,
        // the chain continues toward the dashboard and the dialog stays up until dashboardObserver
        // hides it.
        loginViewModel.loginResult.observe(viewLifecycleOwner, Observer { loginResult: ResponseWrapper<LoginResponse> ->
            if (loginResult.wasFailure()) {
                logMessage("failed to log user in.")
                AppLog.v("login failed $loginResult")
                showSnackbar(loginResult.errorMessage)
                loadingDialog.setLoading(false, false)
            } else {
                logMessage("login response : ${Gson().toJson(loginResult.getObject())}")

                // rememberUser was copied from user.isRemembered at click time, so the stored flag
                // reflects the choice made then.
                if (rememberUser) {
                    AppPreferences().putBoolean("SP.remember_user", true)
                } else {
                    AppPreferences().putBoolean("SP.remember_user", false)
                }
                // LoginCallback posts success only with a non-null body, so the not-null assertion
                // holds for results coming from it.
                AppPreferences().putObject("LF.login.model", loginResult.getObject()!!)

                // The repository is created on the first successful login and reused if another
                // success is observed.
                if (!::featureListViewModel.isInitialized) {
                    this.featureListViewModel = ViewModelProvider(this).get(FeatureListRepository::class.java)
                }

                AppLog.v("getting features now!")
                featureListViewModel.fetchFeatureList().observe(viewLifecycleOwner, featureObserver)
            }
        })

        val locationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
        // Stops tracking once a location fix younger than 5 minutes arrives.
        val locationTrackerObserver = Observer<LocationWrapper> {
            // Minutes are truncated. A fix 4 minutes 59 seconds old counts as 4 and stops
            // tracking, while one 5 minutes old keeps it running.
            val now = DateUtils2.now2()
            val difference = TimeUnit.MILLISECONDS.toMinutes(now - it.locationTimestamp)
            if (difference < 5) {
                locationViewModel.locationTracker.stop()
                awaitingLocation = false
            }
        }
        locationViewModel.getLocationLiveData().observe(viewLifecycleOwner, locationTrackerObserver)
    }

    /**
     * The dashboard opens whether or not the last-punch fetch succeeded; the result is only
     * logged.
     */
    private val dashboardObserver = Observer<ResponseWrapper<LastPunchPoko>> { shouldFetch ->
        loadingDialog.setLoading(false, false)
        if (shouldFetch.wasSuccessful()) {
            AppLog.v(shouldFetch.getObject()!!.toString())
        }
        AppLog.v("showing dashboard for user.")
        activity?.finish()
        val hostActivity = activity
        val intent = Intent(hostActivity, DashboardActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK makes the dashboard the root of a fresh task, so back
        // does not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        hostActivity?.finish()
        AppLog.v("finishing : $hostActivity")

        hostActivity?.startActivity(intent)
        hostActivity?.overridePendingTransition(0, 0)
    }

    /**
     * The feature list itself is ignored; its arrival only triggers the last-punch fetch.
     */
    private val featureObserver = Observer<List<FeatureListResponse>> { shouldLoad ->
        attendanceViewModel.fetchLastPunch().observe(this, dashboardObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logMessage("onCreateView()")
        val loginFragmentBinding = DataBindingUtil.inflate<LoginBindingBase>(inflater, R.layout.login_fragment, container, false)

        // The login click later reads username, password and isRemembered from this same user
        // object.
        loginFragmentBinding.user = user
        loginFragmentBinding.title = "Version : 2.2.8.20"
        loginFragmentBinding.loading = "example.app.main" == "example.app.trial"

        loginFragmentBinding.loginButton.setOnClickListener {
            featureDialog.show(childFragmentManager, featureDialog.tag)
        }

        return loginFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutUsername = view.findViewById<TextInputLayout>(R.id.lf_user)
        val layoutPassword = view.findViewById<TextInputLayout>(R.id.lf_pass)
        loginButton = view.findViewById<Button>(R.id.lf_login)
        val rememberUserSwitch = view.findViewById<SwitchCompat>(R.id.lf_remember_login)

        // A login is attempted only when the GPS provider is on and the last known location is at
        // most 15 minutes old. Otherwise the click only prompts about location and returns.
        loginButton.setOnClickListener {
            logMessage("user clicked the login button.")
            val manager = requireContext().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                logMessage("GPS is turned off requesting user to turn it on.")
                LocationHelper.enableLocation(requireActivity())
                return@setOnClickListener
            }

            val locationTimeStamp = LocationWrapper.getLastKnownLocation().locationTimestamp
            val now = DateUtils2.now2()

            // Truncated to whole minutes: a fix 15 minutes 59 seconds old gives 15 and passes,
            // while one 16 minutes old gives 16 and blocks the login.
            val diff = TimeUnit.MILLISECONDS.toMinutes(now - locationTimeStamp)
            // Last known location is stale: the login is not attempted.
            if (diff > 15) {

                val manager = requireContext().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(requireActivity(), "Please restart your device because location could not be determined.", Toast.LENGTH_LONG).show()
                    LocationHelper.enableLocation(requireActivity())
                }
                return@setOnClickListener
            }

            // Shown before the request, it stays up until a login failure or the last-punch result
            // hides it.
            loadingDialog.show(loadingDialog.progressState!!, loadingDialog.tag)

            rememberUser = user.isRemembered

            // The callback posts to loginViewModel, and the observer from onActivityCreated
            // handles the result on the main thread.
            ApiClient.api.loginSalesman(LoginParam.withUsernamePassword(user.username, user.password))
                    .enqueue(LoginCallback(loginViewModel))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
