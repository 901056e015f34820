package np.net.dynamic.hrm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.constraints.trackers.Trackers
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import android.preference.PreferenceManager
import java.security.Security
import java.time.Duration
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.session.prefs.AppPreferences
import com.squareup.picasso.PicassoProvider
import np.net.dynamic.hrm.data.local.AppDatabase
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import com.google.android.material.navigation.NavigationView
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import standin.HrServer

/**
 * The device every job test runs on: the stand-in HR server on erp.example, Play services present,
 * the app's permissions granted, GPS on with a fresh fix in Kathmandu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRetrofitPlatform::class, ShadowPlayServices::class, ShadowKeptSnackbar::class])
abstract class AppTest {
    protected lateinit var server: HrServer
    protected val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Robolectric starts a new application for each test but keeps class statics, which on a device
     * live as long as the process: drop those that hold the previous test's application.
     */
    private fun freshProcess() {
        fun clear(type: Class<*>, vararg fields: String) = fields.forEach { name ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        clear(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance")
        // Bound to this application at once: a late callback of the previous test's screens would otherwise make it
        // with the old application, whose location manager never gets this test's fixes.
        ViewModelProvider.AndroidViewModelFactory.getInstance(app)
        clear(WorkManagerImpl::class.java, "sDelegatedInstance", "sDefaultInstance")
        clear(AppDatabase::class.java, "instance")
        clear(Trackers::class.java, "sInstance")
        clear(LocalBroadcastManager::class.java, "mInstance")
        // A snackbar of the previous test's screens, while not yet collected, would hold back this test's first one.
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager")
        ShadowKeptSnackbar.kept.clear()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppDatabase.init(app)
        AppPreferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "np.net.dynamic.hrm.goodLife.com.squareup.picasso")
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(FakeAndroidKeyStore())
    }

    @Before
    fun setUpDevice() {
        freshProcess()
        server = HrServer.start()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        network(true)
    }

    /** The device goes on or off line: the connectivity state and its sticky broadcast, as the system sends them. */
    protected fun network(on: Boolean) {
        val state = if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, on))
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fix(drift: Int = 0) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 27.7172 + drift * 0.00002; longitude = 85.3240; accuracy = 5f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = TimeUnit.MINUTES.toNanos(2L * drift)
    }

    /**
     * The GPS reports a fresh fix to whoever listens and, while the app has taken none, another every few seconds a
     * couple of metres off, as the device does; waits until the app has taken one.
     */
    protected fun giveLocationFix() {
        val since = System.currentTimeMillis()
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.simulateLocation(fix())
        var waits = 0
        idleUntil("the app to take the fix") {
            if (++waits % 100 == 0) gps.simulateLocation(fix(waits / 100))
            LocationWrapper.getLastKnownLocation().locationTimestamp >= since
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs the main looper until done() holds, waiting for the server and background work; fails after 20 s.
     * The device clock moves on with each wait, so delayed work (Picasso's batched results) comes due.
     */
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Logs in through the log-in screen as a person would; returns the dashboard it opens. */
    protected fun loginAs(user: String, password: String, remember: Boolean = false): DashboardActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        giveLocationFix()
        login.type(R.id.lf_user_input, user)
        login.type(R.id.lf_pass_input, password)
        login.findViewById<CompoundButton>(R.id.lf_remember_login).isChecked = remember
        login.click(R.id.lf_login)
        var started: Intent? = null
        idleUntil("the dashboard to open") { started = shadowOf(login).nextStartedActivity; started != null }
        check(started!!.component!!.className == DashboardActivity::class.java.name)
        return Robolectric.buildActivity(DashboardActivity::class.java, started).setup().also { dashboardController = it }.get()
    }

    /** Drives the lifecycle of the dashboard loginAs opened, as leaving the app and coming back does. */
    protected lateinit var dashboardController: ActivityController<DashboardActivity>

    /** Opens a drawer item as a person would, and lets its screen load. */
    protected fun DashboardActivity.open(itemId: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The latest service start the app asked for that matches, as the system would run it. */
    protected fun startedService(matches: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(app).nextStartedService }.filter(matches).last()

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.click(id: Int) = check(findViewById<View>(id).performClick()) { "nothing handled the click on $id" }
}
