package np.net.dynamic.hrm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import standin.HrServer

/**
 * The device every job test runs on: the stand-in HR server on erp.example, Play services present,
 * the app's permissions granted, GPS on with a fresh fix in Kathmandu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRetrofitPlatform::class, ShadowPlayServices::class])
abstract class AppTest {
    protected lateinit var server: HrServer
    protected val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUpDevice() {
        server = HrServer.start()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.7172; longitude = 85.3240; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until done() holds, waiting for the server and background work; fails after 10 s. */
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Logs in through the log-in screen as a person would; returns the dashboard it opens. */
    protected fun loginAs(user: String, password: String, remember: Boolean = false): DashboardActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil("the log-in form") { login.findViewById<View>(R.id.lf_login) != null }
        login.type(R.id.lf_user_input, user)
        login.type(R.id.lf_pass_input, password)
        if (remember) login.click(R.id.lf_remember_login)
        login.click(R.id.lf_login)
        var started: Intent? = null
        idleUntil("the dashboard to open") { started = shadowOf(login).nextStartedActivity; started != null }
        check(started!!.component!!.className == DashboardActivity::class.java.name)
        return Robolectric.buildActivity(DashboardActivity::class.java, started).setup().get()
    }

    /** Opens a drawer item as a person would, and lets its screen load. */
    protected fun DashboardActivity.open(itemId: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.click(id: Int) = check(findViewById<View>(id).performClick()) { "nothing handled the click on $id" }
}
