/*
 * Drives background location end to end under Robolectric. Logging in makes the app ask a shadowed
 * fused provider for updates. deliverFixes then sends readings through the recorded PendingIntent
 * and runs LocationService by hand. The tests read stored rows from AppDatabase and posted points
 * from the test server's "location" store. Both shadows keep their state in companion objects,
 * which freshDevice clears before each test. Service starts are drained from the application
 * shadow and run explicitly, so each test decides when the upload, geocoding or sync service
 * executes.
 */
package np.net.dynamic.hrm

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.constraints.trackers.Trackers
import app.session.prefs.AppPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import np.net.dynamic.hrm.core.location.background.LocationService
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.LocationSyncService
import np.net.dynamic.hrm.service.ReverseGeoCodeService
import np.net.dynamic.hrm.ui.SplashScreenActivity
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import np.net.dynamic.hrm.workers.LocationUploadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale
import java.util.concurrent.TimeUnit

/** J27 background location (App → LocationService → rows → upload work → PostGPS) and J26 the location history. */
@Config(shadows = [LocationTest.ShadowFusedClient::class, LocationTest.ShadowGeocoderLookup::class])
class LocationTest : AppTest() {

    /** Play services' fused provider, which Robolectric lacks: keeps the one request App made, as the device does. */
    @Implements(value = FusedLocationProviderClient::class, isInAndroidSdk = false)
    class ShadowFusedClient {
        /**
         * Keeps only the latest request and its target, replacing any earlier one, and answers
         * with an already completed task so callers waiting on it go on at once.
         */
        @Implementation
        protected fun requestLocationUpdates(request: LocationRequest, target: PendingIntent): Task<Void> {
            asked = request to target
            return Tasks.forResult(null)
        }

        /**
         * Clears the record only when the same PendingIntent is removed, so assertNull after
         * log-out shows the app removed exactly the intent it registered.
         */
        @Implementation
        protected fun removeLocationUpdates(target: PendingIntent): Task<Void> {
            if (asked?.second == target) asked = null
            return Tasks.forResult(null)
        }

        /**
         * Static so the test and whatever shadow instance the app's client gets share one value;
         * null means no updates are requested.
         */
        companion object { var asked: Pair<LocationRequest, PendingIntent>? = null }
    }

    /** The device's geocoder (the app makes its own, which Robolectric's per-instance answers can't reach): streets by latitude. */
    @Implements(Geocoder::class)
    class ShadowGeocoderLookup {
        /**
         * Looks up by latitude alone; longitude and max are ignored. An unknown latitude gives an
         * empty list, which the app stores as "Unknown." as the first test checks.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
            listOfNotNull(streets[latitude]?.let { Address(Locale.getDefault()).apply { setAddressLine(0, it) } })

        /**
         * Shared by every Geocoder the app creates; a test adds an entry to make a latitude
         * resolvable.
         */
        companion object { val streets = HashMap<Double, String>() }
    }

    /**
     * Queries again on each access, so idleUntil conditions see writes made while waiting.
     */
    private val rows get() = AppDatabase.getDatabase().locationDao().getAll()
    private fun points() = server.store().list("location", "points").map { it.asJsonObject }
    /**
     * singleOrNull gives null when no work has been queued under the unique name; get blocks on
     * the future WorkManager returns.
     */
    private val work get() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(LocationUploadWorker.WORK_NAME).get().singleOrNull()

    /**
     * Companion state outlives a test, so without this reset a leftover request or street could
     * satisfy assertions in the next test.
     */
    @Before
    fun freshDevice() {
        ShadowFusedClient.asked = null
        ShadowGeocoderLookup.streets.clear()
        LocationSyncService.isRunning = false
    }

    /** The network is validated, as WorkManager wants before it runs the upload. */
    private fun networkValidated() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with both INTERNET and VALIDATED are attached to the active network, so a
        // network constraint on the upload work is met.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The fused provider sends fixes through App's PendingIntent; the system runs the service it names. */
    private fun deliverFixes(vararg latitudes: Double, target: PendingIntent = ShadowFusedClient.asked!!.second): LocationService {
        // Every reading shares longitude 85.32 and the current time; only latitude varies, which
        // is what the geocoder shadow keys on.
        val fixes = latitudes.map { lat -> Location("fused").apply { latitude = lat; longitude = 85.32; time = System.currentTimeMillis() } }
        // Uses the extra key the fused provider writes, so the service can read a LocationResult
        // back; sending only records a service start in Robolectric.
        target.send(app, 0, Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(fixes)))
        // Runs the start just recorded; started() drains every pending start from the application
        // shadow.
        val service = run(LocationService::class.java)
        // The service stopping itself is taken as the sign that the readings have been handled.
        idleUntil("the fixes to be stored") { shadowOf(service).isStoppedBySelf }
        return service
    }

    /** The service starts the app asked for since the last look. */
    private fun started() = generateSequence { shadowOf(app).nextStartedService }.toList()

    /** Runs the latest start of a service, as the system would. */
    private fun <T : Service> run(type: Class<T>, from: List<Intent> = started()): T =
        Robolectric.buildService(type, from.last { it.component?.className == type.name }).create().startCommand(0, 1).get()

    /** The addresses the history list shows. */
    private fun DashboardActivity.shown(filter: Int): List<String> {
        // Clicking the filter reloads the list; ll_root being hidden is taken as loading finished.
        findViewById<RadioButton>(filter).performClick()
        val list = findViewById<RecyclerView>(R.id.lhf_recycler_view)
        idleUntil("the list") { findViewById<View>(R.id.ll_root).visibility == View.GONE }
        // RecyclerView binds rows only after measure and layout; the 2000-pixel height must hold
        // every row, or findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // A hidden list counts as showing nothing, so an empty filter yields an empty list rather
        // than stale rows.
        return if (list.visibility != View.VISIBLE) emptyList() else (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.ilh_location).text.toString()
        }
    }

    /**
     * Two readings arrive, at 27.72 and 27.71, and only 27.71 is known to the geocoder. Both rows
     * are stored for employee 102, but only the resolved one is posted and marked synced.
     */
    @Test
    fun fixesAreStoredForTheEmployeeAndTheKnownOnesPosted() {
        networkValidated()
        val dashboard = loginAs("hari", "hari@123")
        // deliverFixes relies on the system starting the service this intent names, so it must be
        // LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(ShadowFusedClient.asked!!.second).savedIntent.component!!.className)
        ShadowGeocoderLookup.streets[27.71] = "Durbar Marg, Kathmandu"
        deliverFixes(27.72, 27.71)
        // networkValidated must run before this, or WorkManager would hold the upload and the wait
        // would time out.
        idleUntil("the upload") { rows.any { it.isSynced } }
        // Sorting by latitude puts 27.71 (known) before 27.72 (unknown) for the destructuring.
        val (known, unknown) = rows.sortedBy { it.latitude }
        assertEquals(listOf(102, 102), listOf(known.userId, unknown.userId))
        assertEquals("Durbar Marg, Kathmandu", known.address)
        assertEquals("Unknown.", unknown.address)
        assertFalse(unknown.isSynced)
        val point = points().single()
        assertEquals(102, point.get("EmployeeId").asInt)
        assertEquals("Durbar Marg, Kathmandu", point.get("Location").asString)
        assertEquals(27.71, point.get("Lat").asDouble, 1e-9)
        // Opening nav_send logs out, after which the request must be removed.
        dashboard.open(R.id.nav_send)
        assertNull(ShadowFusedClient.asked)
    }

    /**
     * The first log-in requests updates every 5 minutes. A splash start stores GPSIntervalMinutes
     * in "KUI.key" as milliseconds, and only a later start requests updates with it.
     */
    @Test
    fun aChangedIntervalTakesEffectWhenTheAppStartsAgain() {
        loginAs("hari", "hari@123", remember = true)
        assertEquals(TimeUnit.MINUTES.toMillis(5), ShadowFusedClient.asked!!.first.interval)
        // the next start stores the server's interval, and the one after applies it
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val serverMinutes = server.store().area("location").get("GPSIntervalMinutes").asLong
        // The wait is on the stored preference, because the second splash reads that value.
        idleUntil("the interval") { AppPreferences().getLong("KUI.key") == TimeUnit.MINUTES.toMillis(serverMinutes) }
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertEquals(TimeUnit.MINUTES.toMillis(serverMinutes), ShadowFusedClient.asked!!.first.interval)
    }

    /**
     * An unknown address holds back the first upload. Once the geocoder resolves it, the dashboard
     * starts LocationSyncService again and the row is posted.
     */
    @Test
    fun theHistorySyncResolvesUnknownAddressesAndUploadsThem() {
        val dashboard = loginAs("hari", "hari@123")
        deliverFixes(27.73)
        dashboard.open(R.id.nav_my_location_history)
        assertEquals(listOf("Unknown."), dashboard.shown(R.id.all_time))
        assertEquals(listOf("Unknown."), dashboard.shown(R.id.today))
        shadowOf(dashboard).clickMenuItem(R.id.menu_sync_attendance)
        // Taken once, since started() drains the queue; both the sync and the geocoding run below
        // must come from this menu click's starts.
        val started = started()
        // the upload runs first and leaves out what has no address yet
        run(LocationSyncService::class.java, started)
        // The service's static isRunning flag dropping marks the end of a run.
        idleUntil("the first upload") { !LocationSyncService.isRunning }
        assertTrue(points().isEmpty())
        // the geocoder now knows the street; once all is resolved the dashboard starts the upload again
        ShadowGeocoderLookup.streets[27.73] = "New Road, Kathmandu"
        run(ReverseGeoCodeService::class.java, started)
        // Also waits for a new service start, the sync the dashboard issues after resolving; run
        // below picks it up.
        idleUntil("the address") { rows.single().address == "New Road, Kathmandu" && shadowOf(app).peekNextStartedService() != null }
        run(LocationSyncService::class.java)
        idleUntil("the upload") { !LocationSyncService.isRunning }
        assertEquals("New Road, Kathmandu", points().single().get("Location").asString)
        assertEquals(listOf("New Road, Kathmandu"), dashboard.shown(R.id.all_time))
        // After the upload no row is unsynced, so the un_synced filter shows nothing.
        assertEquals(emptyList<String>(), dashboard.shown(R.id.un_synced))
    }

    @Test
    fun noNetworkOrNoUserIsReportedAndLogOutCancelsTheUpload() {
        val codes = ArrayList<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Every report on RGCS.broad_cast is collected in order; -1 would mean the extra was
            // missing.
            override fun onReceive(context: Context, intent: Intent) { codes += intent.getIntExtra("RGCS.broad_cast.data", -1) }
        }, IntentFilter("RGCS.broad_cast"))
        val dashboard = loginAs("hari", "hari@123")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network info, the geocoding start the dashboard made sees no connection
        // and reports code 2.
        connectivity.setActiveNetworkInfo(null)
        run(ReverseGeoCodeService::class.java) // started by the dashboard
        idleUntil("the report") { codes == listOf(2) }
        // Saved before log-out, because removing updates clears ShadowFusedClient.asked while a
        // late delivery still targets this intent.
        val target = ShadowFusedClient.asked!!.second
        deliverFixes(27.74)
        // Without a validated network the upload work stays ENQUEUED.
        assertEquals(WorkInfo.State.ENQUEUED, work!!.state)
        // log-out cancels the waiting upload; a fix still on its way finds no user and stores nothing
        dashboard.open(R.id.nav_send)
        assertEquals(WorkInfo.State.CANCELLED, work!!.state)
        // Sent after log-out through the saved intent; the row count staying at 1 shows nothing is
        // stored without a user.
        deliverFixes(27.75, target = target)
        assertEquals(1, rows.size)
        // back online, the log-in screen starts the geocoder, which has no user to work for
        connectivity.setActiveNetworkInfo(online)
        // LoginActivity starts the geocoding service; with no user it reports code 2 again, and
        // nothing is posted.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        run(ReverseGeoCodeService::class.java)
        idleUntil("the report") { codes == listOf(2, 2) }
        assertTrue(points().isEmpty())
    }
}
