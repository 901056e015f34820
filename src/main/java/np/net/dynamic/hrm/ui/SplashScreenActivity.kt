/*
 * Starts the app: it logs device details, clears the stored login when the user is not remembered,
 * and shows whether GPS is on through the binding. It then checks Google Play services and, once
 * GPS is on and location and storage permissions are granted, reconfigures location updates and
 * either posts a three-second navigation or requests the feature list. LocationStateReceiver is
 * registered only between onStart and onStop, and it reruns that flow on every provider change.
 * The permission callbacks either re-enter the flow or fall back to the countdown, and
 * countdownHandler is shared by startCountdown and onDestroy so a pending navigation can be
 * cancelled.
 */
package np.net.dynamic.hrm.ui

import timber.log.Timber
import android.accounts.AccountManager
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.base.FeatureListObserver
import app.base.FeatureListRepository
import app.base.LocationViewModel
import app.ui.binding.HeaderBindingBase
import app.format.AppUtils
import app.format.LocationHelper
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

class SplashScreenActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var splashViewModel: FeatureListRepository
    private lateinit var countdownRunnable: Runnable
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the countdown runnable runs on the main thread.
     */
    private val countdownHandler = Handler()
    private lateinit var binding: HeaderBindingBase

    // Receiver to detect when GPS status is changed
    private inner class LocationStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A full-string match against this literal lets only the provider-change action
            // through; in a regex the dots also match any character.
            if (action != null && Regex("android.location.PROVIDERS_CHANGED").matches(action)) {
                binding.setVisible((applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER))
                Timber.d("GPS status changed. isOn => ${binding.visible}")

                // Runs on every provider change, whether GPS was turned on or off.
                logLocationAndStartCountDown()
            }
        }
    }

    // -- lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // collect the device details for the log
        var deviceId: String? = Settings.Secure.getString(contentResolver, "android_id")
        if (deviceId == null || deviceId.toLowerCase() == "9774d56d682e549c") {
            deviceId = null
        }

        var userId: String? = ""
        // 0 is PackageManager.PERMISSION_GRANTED; without it, or with no account of that type,
        // userId stays "".
        if (ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS") == 0) {
            val accounts = (getSystemService("account") as AccountManager).accounts
            userId = accounts.firstOrNull { it.type.equals("com.google", ignoreCase = true) }?.name ?: ""
        }

        // A missing own package is rethrown as a RuntimeException, which ends onCreate.
        val versionCode = try {
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (ex: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $ex")
        }

        var launcherApp: String? = ""
        val launcherPackageManager = packageManager
        val homeIntent = Intent("android.intent.action.MAIN")
        homeIntent.addCategory("android.intent.category.HOME")
        // launcherApp stays "" when no home activity resolves or when the lookup throws.
        try {
            val info = launcherPackageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (info != null && info.activityInfo != null) {
                launcherApp = info.activityInfo.packageName
            }
        } catch (ex: Exception) {
            Log.e("AppUtils", "Exception : ${ex.message}")
        }

        val deviceInformation = "Device Information\t\tDEVICE.ID : " + (deviceId ?: UUID.randomUUID().toString()) +
                "\tUSER.ID : " + userId + "\tAPP.VERSION : " + versionCode + "\tLAUNCHER.APP : " + launcherApp +
                "\tTIMEZONE : " + TimeZone.getDefault().id + "\tVERSION.RELEASE : " + Build.VERSION.RELEASE +
                "\tVERSION.INCREMENTAL : " + Build.VERSION.INCREMENTAL + "\tVERSION.SDK.NUMBER : " + Build.VERSION.SDK_INT +
                "\tBOARD : " + Build.BOARD + "\tBOOTLOADER : " + Build.BOOTLOADER + "\tBRAND : " + Build.BRAND +
                "\tCPU_ABI : " + Build.CPU_ABI + "\tCPU_ABI2 : " + Build.CPU_ABI2 + "\tDISPLAY : " + Build.DISPLAY +
                "\tFINGERPRINT : " + Build.FINGERPRINT + "\tHARDWARE : " + Build.HARDWARE + "\tHOST : " + Build.HOST +
                "\tID : " + Build.ID + "\tMANUFACTURER : " + Build.MANUFACTURER + "\tMODEL : " + Build.MODEL +
                "\tPRODUCT : " + Build.PRODUCT + "\tSERIAL : " + Build.SERIAL + "\tTAGS : " + Build.TAGS +
                "\tTIME : " + Build.TIME + "\tTYPE : " + Build.TYPE + "\tUNKNOWN : " + Build.UNKNOWN +
                "\tUSER : " + Build.USER

        Timber.d("DEVICE INFO : $deviceInformation")

        // if the user is not remembered, drop the stored login.
        if (!AppPreferences().getBoolean("SP.remember_user")) {
            AppPreferences.sharedPreferences.edit().remove("LF.login.model").commit()
            (application as App).cancelLocationWork()
        }

        // initialize the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        // The initial visibility mirrors the GPS provider state; the receiver keeps it updated
        // afterwards.
        binding.setVisible((applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER))
        binding.actionButton.setOnClickListener { LocationHelper.openLocationSettings(this@SplashScreenActivity) }

        // make sure that google play services is available.
        val mGoogleApiAvailability = GoogleApiAvailability.getInstance()
        if (mGoogleApiAvailability.isGooglePlayServicesAvailable(this@SplashScreenActivity) != 0) {
            val status = mGoogleApiAvailability.isGooglePlayServicesAvailable(this@SplashScreenActivity)
            if (status != 0) {
                if (!GooglePlayServicesUtil.isUserRecoverableError(status)) {
                    Timber.d("device is not supported for google play services.")
                } else {
                    Timber.d("we ahve : i odn't know")
                    // 9000 is passed as the request code for the resolution dialog.
                    val dialog = mGoogleApiAvailability.getErrorDialog(this@SplashScreenActivity, status, 9000)
                    dialog.show()
                }
            }
            return
        }

        // When GPS is off, nothing starts here; the flow waits for the receiver to report a
        // provider change.
        if ((applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) logLocationAndStartCountDown()

        val viewModel = ViewModelProviders.of(this).get(FeatureListRepository::class.java)
        splashViewModel = viewModel
        val gpsServiceTime = MutableLiveData<Long>()
        // The fetch runs on the IO dispatcher, and postValue hands the result to the main thread,
        // where the observer only logs it.
        CoroutineScope(Dispatchers.IO).launch {
            gpsServiceTime.postValue(viewModel.fetchGpsServiceTime())
        }
        gpsServiceTime.observe(this, Observer { time -> Timber.d("we have this time : $time") })
    }

    // broadcast to view when GPS state has changed.
    private val locationReceiver = LocationStateReceiver()


    /**
     * register the broadcast
     */
    override fun onStart() {
        // Registration is paired with onStop, because unregisterReceiver throws if the receiver is
        // not registered.
        super.onStart()
        // register the broadcast observer
        registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    override fun onStop() {
        super.onStop()
        // unregister receiver.
        unregisterReceiver(locationReceiver)
    }

    override fun onDestroy() {
        // Drops any pending countdown, so no navigation fires after the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * restart the location updates if needed, then either start the countdown or request the feature list.
     */
    @AfterPermissionGranted(923)
    private fun logLocationAndStartCountDown() {
        // do we have permission for location and storage?
        val perms = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // All four permissions are required. Otherwise the request uses code 923, which matches
        // @AfterPermissionGranted(923), so EasyPermissions can call this method again once
        // everything is granted.
        if (AppUtils.hasPermissions(this@SplashScreenActivity, *perms)) {
            logMessage("permission has been granted : logLocationAndStartCountDown()")

            (application as? App)?.apply {
                Timber.i("restarting location update...")

                // Example: a stored value of -1 becomes 5 minutes, which is 300000 ms. If the old
                // interval was already 300000, the reconfiguration is skipped.
                val old: Long = updateIntervalMillis
                updateIntervalMillis = AppPreferences.pref.getLong("KUI.key")
                if (updateIntervalMillis == -1L) {
                    updateIntervalMillis = TimeUnit.MINUTES.toMillis(5)
                }

                if (old == updateIntervalMillis) {
                    Timber.i("Nothing has changed in old and new no need for redoing configuration ...")
                    // return@apply leaves only the apply block, so the login check and navigation
                    // below still run.
                    return@apply
                }

                // re initialize the location updates.
                cancelLocationWork()
                updateLocationRequest(true)
                requestLocationUpdates()
            }

            val preferences = AppPreferences()
            // When no login model is stored, the parse yields null, so this branch treats the user
            // as logged out.
            if (Gson().fromJson(preferences.getString("LF.login.model"), LoginResponse::class.java) == null) {
                // user is not logged in, show the countdown only
                startCountdown()
                // reloadApp asks App to request location updates again.
                reloadApp()
            } else {
                // load the feature lists.
                if (!::splashViewModel.isInitialized) splashViewModel = ViewModelProviders.of(this).get(FeatureListRepository::class.java)
                val featureListObserver = FeatureListObserver<FeatureListResponse>(this@SplashScreenActivity)
                logMessage("we are requesting feature list from server.")
                // This branch does not call startCountdown.
                splashViewModel.fetchFeatureList().observe(this@SplashScreenActivity, featureListObserver)
            }

            val viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)

        } else {
            // Do not have permissions, request them now
            val positiveButton = getString(android.R.string.ok)
            val negativeButton = getString(android.R.string.cancel)
            // The rationale is shown before the system prompt. Either answer comes back through
            // onRequestPermissionsResult to EasyPermissions.
            AppUtils.requestPermissionsInternal(PermissionRequest.Builder(this@SplashScreenActivity, 923, *perms)
                .setRationale("Location permission is mandatory. You can read about it Menu > Help.")
                .setPositiveButtonText(positiveButton).setNegativeButtonText(negativeButton).setTheme(-1).build())
        }
    }

    /**
     * Wait three seconds, then open the login screen or, if the user is remembered, the dashboard.
     */
    fun startCountdown() {
        logMessage("we are initiating a count down.")
        Timber.d("entered startCountdown()")

        val handler = countdownHandler
        // The countdown is 3 seconds, which is 3000 ms.
        val delay = TimeUnit.SECONDS.toMillis(3)

        // start a countdown
        countdownRunnable = Runnable {
            // Users who are not remembered go to LoginActivity; remembered users go to
            // DashboardActivity with the notification extras.
            if (!AppPreferences().getBoolean("SP.remember_user")) {
                logMessage("remember is checked user will be automatically logged in.")
                val obj: Any = this@SplashScreenActivity
                // obj is always this activity, so activity is never null here.
                val activity: Activity? = if (obj is Fragment) obj.activity else obj as Activity

                val loginIntent = Intent(activity, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK clears the existing task, so back cannot
                // return to the splash screen.
                loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // The activity finishes before starting the next one; overridePendingTransition(0,
                // 0) turns off the transition animation.
                activity?.finish()
                Timber.d("finishing : $activity")
                activity?.startActivity(loginIntent)
                activity?.overridePendingTransition(0, 0)


            } else {
                // Both extras default to -1 when absent and are forwarded unchanged.
                val id = intent.getIntExtra("Broad.NotificationReceived", -1)
                val employeeId = intent.getIntExtra("employee_id", -1)

                val dashboardIntent = Intent(this@SplashScreenActivity, DashboardActivity::class.java)

                dashboardIntent.putExtra("Broad.NotificationReceived", id)
                dashboardIntent.putExtra("employee_id", employeeId)

                dashboardIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                logMessage("we are launching activity with employee_id: $employeeId")
                this@SplashScreenActivity.finish()
                this@SplashScreenActivity.startActivity(dashboardIntent)
                this@SplashScreenActivity.overridePendingTransition(0, 0)
            }
        }

        // Any earlier pending countdown is removed, so only one navigation is posted.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(countdownRunnable, delay)
    }


    /**
     * Forward the permission results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarding lets EasyPermissions call onPermissionsGranted and onPermissionsDenied and
        // re-invoke the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        AppUtils.dispatchPermissionResult(requestCode, permissions, grantResults, this)
    }


    /**
     * Re-enters the flow; now that the permission check passes, it goes on to configuration and
     * navigation.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // After the positive user response continue
        logLocationAndStartCountDown()
    }

    /**
     * respond to user when permission is denied.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
        // Location settings open only when the GPS provider is enabled.
        if ((applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationHelper.openLocationSettings(this@SplashScreenActivity)
        }
        // Even after a denial, the countdown still runs, so the user moves on to login or the
        // dashboard.
        startCountdown()
    }
}
