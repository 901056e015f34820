/*
 * Drives the attendance screens end to end under Robolectric. Each test logs in, acts on the
 * dashboard's views, menus and dialogs, and polls with idleUntil for background work. It then
 * reads back two stores: the HR server's punches and the local Room rows. The helpers at the top
 * follow one flow: a tap on the attendance button may start the camera (takeSelfie answers it),
 * the remarks dialog opens (sendRemarks fills and closes it), and the server's reply shows as a
 * toast. A shadow geocoder gives every location fix one fixed street, and several assertions
 * compare against it. The last test checks the BS/AD date converter with no UI.
 */
package np.net.dynamic.hrm

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.hardware.fingerprint.FingerprintManager
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import app.picker.date.convertToEnglish
import app.picker.date.getDaysInMonth
import app.session.prefs.AppPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import np.net.dynamic.hrm.data.camera.CaptureImage
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.remote.response.LastPunchResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.AttendanceSyncService
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import standin.HrServer
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J9 to J14: check in and out, the attendance log and its sync, day details, monthly attendance, remarks, the date picker. */
@Config(shadows = [AttendanceTest.ShadowStreetGeocoder::class])
class AttendanceTest : AppTest() {
    /** The geocoder knows the street of every fix. */
    @Implements(Geocoder::class)
    class ShadowStreetGeocoder {
        /**
         * Robolectric sends every Geocoder.getFromLocation call here, whatever the coordinates or
         * max count. It returns one address whose first line is the street that the home screen
         * shows and that a punch stores as its nearest location.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
            listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Durbar Marg, Kathmandu") })
    }

    /** The system's sticky connectivity broadcast, which a device always holds. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Read again from the server's store on each access, so an assertion sees punches added since
     * the test began; each element is one punch's JSON object.
     */
    private val punches get() = server.store().list("attendance", "punches").map { it.asJsonObject }
    /**
     * Null until a toast is shown; checks on it use startsWith so the clock time after "Checked in
     * at" does not matter.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The pattern is two-digit day, short English month name, a comma and the four-digit year; it
     * is used for the home date and the day-details title.
     */
    private val shownDate = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH)

    /** The rows a list shows, after a layout pass. */
    private fun RecyclerView.rows(): List<View> {
        // Lays the list out 1080 px wide and 100 000 px tall so every adapter position gets a
        // bound view holder; without this pass findViewHolderForAdapterPosition returns null and
        // the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 100_000)
        // Rows come in adapter order, so first() is position 0 of the data set.
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Waits for the remarks dialog and sends it with the text. */
    private fun sendRemarks(text: String, button: Int = AlertDialog.BUTTON_POSITIVE) {
        // The dialog can appear only after a camera result or a background step, so this polls for
        // a showing AlertDialog rather than taking the latest dialog at once.
        idleUntil("the remarks dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The remark field is in the dialog's custom view; its text is set directly instead of
        // through key events.
        dialog.findViewById<TextView>(R.id.rif_edt_remarks)!!.text = text
        // The positive button sends the punch; callers pass BUTTON_NEGATIVE to cancel it instead.
        dialog.getButton(button).performClick()
        idle()
    }

    /**
     * Returns only after two things: the server's check-in toast, and the synced flag on every
     * local attendance row of employee 103. Callers can therefore read both stores straight away.
     */
    private fun DashboardActivity.checkIn(remarks: String) {
        click(R.id.fa_attendance)
        sendRemarks(remarks)
        idleUntil("the server's answer") { toast?.startsWith("Checked in at") == true }
        idleUntil("the row to be marked synced") { AppDatabase.getDatabase().attendance().getAll(103).all { it.syncedWithServer } }
    }

    /** The camera app returns a photo to the screen that asked for it. */
    private fun DashboardActivity.takeSelfie() {
        // Fails with a null dereference if the screen started no activity for a result; the action
        // must be the image-capture intent.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // Writes a 1600 x 1200 JPEG at quality 90 to the path the screen chose, as a camera app
        // would before returning.
        File(CaptureImage.mCurrentPhotoPath).outputStream().use {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // RESULT_OK comes with a null data intent, so the screen must find the photo through the
        // file path, not through extras.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    /** A punch the server holds (made on another device, or on an earlier day). */
    private fun serverPunch(employee: Int, day: LocalDate, time: String, mode: Int, place: String, remarks: String) =
        server.store().list("attendance", "punches").add(JsonObject().apply {
            // PunchId is one more than the current count, which keeps ids distinct while punches
            // are only ever added.
            addProperty("PunchId", punches.size + 1); addProperty("EmployeeId", employee); addProperty("InOutMode", mode)
            // PunchDateTime is the ISO date, a T, the given time and a .000Z suffix; e.g. time
            // 09:05:00 gives the day followed by T09:05:00.000Z.
            addProperty("PunchDateTime", "${day}T$time.000Z"); addProperty("NerestLocation", place); addProperty("Remarks", remarks)
            // Fixed coordinates and an empty RemarksList fill the remaining fields of a server
            // punch.
            addProperty("Lat", 27.7); addProperty("Lan", 85.3); add("RemarksList", JsonArray())
        })

    /**
     * One full day for one user: the status starts at Check In and a fix fills the address. After
     * the clock ticks, an in punch (mode 1) and then an out punch (mode 2) follow, and the button
     * is then disabled.
     */
    @Test
    fun checkingInAndOutStoresThePunchesAndTurnsTheButton() {
        val home = loginAs("gita", "gita@123")
        val button = home.findViewById<Button>(R.id.fa_attendance)
        // The status comes from the server's last-punch answer after log-in, so it is polled
        // rather than read at once.
        idleUntil("the status") { button.text == "Check In" }
        giveLocationFix()
        // The address label changes only after a fix has gone through the shadow geocoder.
        idleUntil("the address") { home.findViewById<TextView>(R.id.fa_location_name).text == "Durbar Marg, Kathmandu" }
        assertEquals("Gita Kumari Shrestha", home.findViewById<TextView>(R.id.fa_user_name).text.toString())
        assertEquals(LocalDate.now().format(shownDate), home.findViewById<TextView>(R.id.fa_date).text.toString())
        val clock = home.findViewById<TextView>(R.id.fa_time)
        val shown = clock.text.toString()
        // A changed text shows the clock is refreshed on a timer, not set once at start.
        idleUntil("the clock to tick") { clock.text.toString() != shown }

        home.checkIn("at the office")
        assertEquals("Check Out", button.text.toString())
        // Mode 1 is the in punch; the remark and the geocoded street are sent with it.
        assertEquals(listOf(1, "at the office", "Durbar Marg, Kathmandu"), punches.single().let { listOf(it["InOutMode"].asInt, it["Remarks"].asString, it["NerestLocation"].asString) })
        home.click(R.id.fa_attendance)
        sendRemarks("leaving")
        idleUntil("the server's answer") { toast?.startsWith("Checked out at") == true }
        assertEquals("Attendance Complete", button.text.toString())
        // After the out punch the button reads as complete and no longer takes taps.
        assertFalse(button.isEnabled)
        assertEquals(listOf(1, 2), punches.map { it["InOutMode"].asInt })
        idleUntil("the rows to be marked synced") { AppDatabase.getDatabase().attendance().getAll(103).all { it.syncedWithServer } }
    }

    /**
     * For this user a remark of spaces only is refused, and the negative button cancels the punch
     * entirely: the photo file is removed and nothing is stored on either side.
     */
    @Test
    fun aSelfieGoesWithThePunchAndRemarksAreRequiredWhenTheServerSaysSo() {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the camera intent resolves on this
        // device.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val home = loginAs("ram", "ram@123")
        idleUntil("the status") { home.findViewById<Button>(R.id.fa_attendance).text == "Check In" }
        home.click(R.id.fa_attendance)
        home.takeSelfie()
        // Three spaces count as no remark and only bring a toast.
        sendRemarks("   ")
        assertEquals("You must input valid remarks compulsorily.", toast)
        home.click(R.id.fa_attendance)
        home.takeSelfie()
        // The photo path is taken before cancelling, so the next checks can see that this very
        // file is gone.
        val photo = File(CaptureImage.mCurrentPhotoPath)
        sendRemarks("", AlertDialog.BUTTON_NEGATIVE)
        assertEquals("attendance has been cancelled.", toast)
        assertFalse(photo.exists())
        // Employee 101 is the user logged in here; a cancelled punch leaves no server punch and no
        // local row.
        assertTrue(punches.isEmpty() && AppDatabase.getDatabase().attendance().getAll(101).isEmpty())

        home.click(R.id.fa_attendance)
        home.takeSelfie()
        sendRemarks("visiting a client")
        idleUntil("the server's answer") { toast?.startsWith("Checked in at") == true }
        // The server files the photo under a path made of the employee id and the photo's own file
        // name.
        assertEquals("/media/attendance/101/" + File(CaptureImage.mCurrentPhotoPath).name, punches.single()["Photo"].asString)
        home.click(R.id.fa_show_attendance_log)
        idle()
        // Switches the log from the server's days to the punches stored on this device.
        home.findViewById<View>(R.id.alf_rg_device).performClick()
        val list = home.findViewById<RecyclerView>(R.id.alf_recycler_view)
        // The selfie is loaded into the row in the background, so the row is polled until its
        // image view has a drawable.
        idleUntil("the device row's selfie") { list.adapter!!.itemCount == 1 && list.rows().single().findViewById<ImageView>(R.id.ia_image).drawable != null }
    }

    @Test
    fun aSessionFromAnEarlierDayAsksOnceForANewLogIn() {
        val home = loginAs("hari", "hari@123")
        // Saves a last-location timestamp exactly one day (86 400 000 ms) old, older than today,
        // before the home is resumed.
        LastPunchResponse(lastLocationTimestamp = System.currentTimeMillis() - 86_400_000L).saveToPreference()
        // Two pause/resume cycles check that the log-in prompt is not shown twice.
        repeat(2) { dashboardController.pause().resume(); idle() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        // The negative button leads to the log-in screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFingerprintPunchesThroughTheSameSteps() {
        // The feature flag, the detected hardware and one enrolled fingerprint are all set before
        // log-in, so they are in place when the dashboard opens.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        val home = loginAs("gita", "gita@123")
        idleUntil("the status") { home.findViewById<Button>(R.id.fa_attendance).text == "Check In" }
        // A failed match only shows a toast and makes no punch; the single punch checked at the
        // end comes from the success.
        sensor.authenticationFails()
        idle()
        assertEquals("Fingerprint Not Recognized.", toast)
        // A successful match takes the place of the button tap and leads into the same remarks
        // dialog.
        sensor.authenticationSucceeds()
        sendRemarks("by fingerprint")
        idleUntil("the server's answer") { toast?.startsWith("Checked in at") == true }
        assertEquals("by fingerprint", punches.single()["Remarks"].asString)
    }

    @Test
    fun theHomeTakesTheStatusOfAPunchMadeOnAnotherDevice() {
        // An in punch from one minute ago for employee 103 is on the server before log-in.
        // withNano(0) keeps the time to whole seconds so it fits the PunchDateTime pattern.
        serverPunch(103, LocalDate.now(), LocalTime.now().withNano(0).minusMinutes(1).toString(), 1, "Head office", "")
        val home = loginAs("gita", "gita@123")
        // The home turns to Check Out without any punch on this device.
        idleUntil("the status") { home.findViewById<Button>(R.id.fa_attendance).text == "Check Out" }
    }

    @Test
    fun anOfflinePunchStaysOnTheDeviceUntilTheSyncSendsIt() {
        // The home asks for the last punch as it opens, and its answer sets the stored status, so the punch waits until
        // that answer (the second, after the log-in screen's) has been taken.
        val answers = ArrayList<JsonObject>()
        // Reads the server's private routes map by reflection to keep the existing last-punch
        // handler, then wraps it so each of its answers is also recorded.
        @Suppress("UNCHECKED_CAST")
        val lastPunch = (HrServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server)
            as Map<String, HrServer.Handler>).getValue("POST /api/Employee/GetLastPunch")
        // Answers are collected under a lock because the check below reads the list from the test
        // thread.
        server.route("POST /api/Employee/GetLastPunch") { r -> (lastPunch.handle(r) as JsonObject).also { synchronized(answers) { answers.add(it) } } }
        val home = loginAs("gita", "gita@123")
        idleUntil("the home's last punch") {
            // Two answers are expected, the log-in screen's and then the home's. The stored
            // timestamp must equal the second one's PunchDateTime, read as a long.
            synchronized(answers) { answers.size == 2 && LastPunchResponse.getLastSaved().lastLocationTimestamp == answers[1]["PunchDateTime"].asLong }
        }
        idle()
        // With connectivity off the punch is kept locally, yet the button still turns to Check Out
        // and the server gets nothing.
        network(false)
        home.click(R.id.fa_attendance)
        sendRemarks("no signal here")
        idleUntil("the message") { toast == "WiFi / Data is currently unavailable, you have to sync attendance manually later." }
        assertEquals("Check Out", home.findViewById<Button>(R.id.fa_attendance).text.toString())
        assertTrue(punches.isEmpty())

        home.click(R.id.fa_show_attendance_log)
        idle()
        home.findViewById<View>(R.id.alf_rg_device).performClick()
        val banner = home.findViewById<TextView>(R.id.alf_messaage)
        // The banner counts the one unsynced local punch.
        idleUntil("the banner") { banner.text == "there are 1 un-synced attendance please sync it soon." }
        fun sync(done: () -> Boolean) {
            // Taps the sync menu item, then builds and starts the sync service by hand from the
            // intent the activity started, since Robolectric does not run started services on its
            // own.
            shadowOf(home).clickMenuItem(R.id.menu_sync_attendance)
            Robolectric.buildService(AttendanceSyncService::class.java, startedService { it.component?.className == AttendanceSyncService::class.java.name })
                .create().startCommand(0, 1)
            idleUntil("the sync to finish", done)
        }
        // While offline the service reports no connection and sends nothing.
        sync { banner.text == "there is no internet connection." }
        assertTrue(punches.isEmpty())
        network(true)
        // Once online the row is sent and the banner hides.
        sync { banner.visibility == View.GONE }
        assertEquals("no signal here", punches.single()["Remarks"].asString)
        // The remark arrives both as the punch's Remarks and as the single entry of its
        // RemarksList.
        assertEquals("no signal here", punches.single()["RemarksList"].asJsonArray.single().asString)
        // A third sync finds nothing to send, says so in a toast, and adds no duplicate punch.
        sync { toast == "Everything is already in sync with server." }
        assertEquals(1, punches.size)
    }

    @Test
    fun theLogListsTheServersDaysAndTheDevicesPunches() {
        val home = loginAs("gita", "gita@123")
        home.checkIn("at the office")
        // A synced row stamped one day earlier, inserted straight into the database, is the punch
        // the screen must refuse to edit.
        val yesterday = Attendance().apply {
            attendanceUuid = "yesterday"; employeeId = 103; attendanceType = 1; syncedWithServer = true
            timestamp = System.currentTimeMillis() - 86_400_000
        }
        AppDatabase.getDatabase().attendance().insert(yesterday)
        home.click(R.id.fa_show_attendance_log)
        idle()
        val list = home.findViewById<RecyclerView>(R.id.alf_recycler_view)
        // The server's view of this account lists seven day rows.
        idleUntil("the server's days") { list.adapter!!.itemCount == 7 }
        val today = list.rows().first()
        // Characters 11 to 18 of the ISO PunchDateTime are the HH:mm:ss part; e.g. T09:05:00.000Z
        // yields 09:05:00, expected on screen as 09:05:00 AM.
        val punched = punches.single()["PunchDateTime"].asString.substring(11, 19)
        assertEquals(listOf("Present", LocalDate.now().dayOfMonth.toString(), LocalTime.parse(punched).format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH))),
            listOf(today.text(R.id.isa_status), today.text(R.id.isa_day), today.text(R.id.isa_in)))

        home.findViewById<View>(R.id.alf_rg_device).performClick()
        idleUntil("the device rows") { list.adapter!!.itemCount == 2 }
        // Device rows list today's punch first, then the inserted older one.
        val (todays, older) = list.rows()
        // The expected status text keeps its trailing space.
        assertEquals(listOf("Check In ( Today ) ", "Durbar Marg, Kathmandu"), listOf(todays.text(R.id.ia_attendance_status), todays.text(R.id.ia_location)))
        // The unsynced banner stays hidden because both rows are marked synced.
        assertEquals(View.GONE, home.findViewById<View>(R.id.alf_messaage).visibility)
        older.findViewById<View>(R.id.ia_add_remarks).performClick()
        assertEquals("You cannot edit this attendance anymore.", toast)
        todays.findViewById<View>(R.id.ia_add_remarks).performClick()
        sendRemarks("forgot my card")
        val uuid = AppDatabase.getDatabase().attendance().getAll(103).first().attendanceUuid
        // The remarks and the row's unsynced mark are stored by two separate background tasks.
        idleUntil("the remarks to be stored and the row marked unsynced") {
            // The remark from the check-in comes first, then the one just added; the row must also
            // have lost its synced mark.
            AppDatabase.getDatabase().remarks().getAll(uuid).map { it.remarksText } == listOf("at the office", "forgot my card") &&
                !AppDatabase.getDatabase().attendance().getAll(103).first().syncedWithServer
        }
    }

    @Test
    fun aServerRowOpensTheDaysDetails() {
        // Steps back one more day when yesterday was a Saturday, so the punched day is never a
        // Saturday.
        val day = LocalDate.now().minusDays(1).let { if (it.dayOfWeek == DayOfWeek.SATURDAY) it.minusDays(1) else it }
        serverPunch(103, day, "09:05:00", 1, "Head office", "on time")
        serverPunch(103, day, "17:30:00", 2, "Branch office", "")
        val home = loginAs("gita", "gita@123")
        home.click(R.id.fa_show_attendance_log)
        idle()
        val list = home.findViewById<RecyclerView>(R.id.alf_recycler_view)
        idleUntil("the server's days") { list.adapter!!.itemCount == 7 }
        // Exactly one row must be Present: the day holding the two punches.
        list.rows().single { it.text(R.id.isa_status) == "Present" }.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Each details row becomes a title-to-value pair, so the comparison below does not depend
        // on row order.
        val details = sheet.findViewById<RecyclerView>(R.id.list).rows().associate { it.text(R.id.itv_title) to it.text(R.id.itv_value) }
        // The expected BS date comes from NepaliDate.convert() on the AD day.
        val bs = NepaliDate(day.year, day.monthValue, day.dayOfMonth).convert().format()
        assertEquals(day.format(shownDate), sheet.findViewById<TextView>(R.id.fild_title).text.toString())
        // English Date is compared with the sheet's title, checked just above. Times appear in
        // 12-hour form, e.g. 17:30:00 as 05:30:00 PM.
        assertEquals(mapOf("Attendance Status" to "Present", "Remarks" to "on time", "English Date" to sheet.findViewById<TextView>(R.id.fild_title).text.toString(),
            "Nepali Date" to bs, "Location In" to "Head office", "Location Out" to "Branch office", "Time In" to "09:05:00 AM", "Time Out" to "05:30:00 PM"), details)
    }

    @Test
    fun aDeviceRowOpensTheRemarksOfItsPunch() {
        val home = loginAs("gita", "gita@123")
        home.checkIn("at the office")
        home.click(R.id.fa_show_attendance_log)
        idle()
        home.findViewById<View>(R.id.alf_rg_device).performClick()
        val list = home.findViewById<RecyclerView>(R.id.alf_recycler_view)
        idleUntil("the device row") { list.adapter!!.itemCount == 1 }
        // Tapping a device row opens a remarks list in the same activity, named in its action bar.
        list.rows().single().performClick()
        idle()
        assertEquals("Remarks", home.supportActionBar!!.title.toString())
        val remarks = home.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the remarks") { remarks.adapter!!.itemCount == 1 }
        assertEquals("at the office", remarks.rows().single().text(R.id.ir_text))
    }

    @Test
    fun monthlyAttendanceShowsThisMonthAndAnotherPickedInAd() {
        val home = loginAs("gita", "gita@123")
        home.open(R.id.nav_monthly_attendance)
        val list = home.findViewById<RecyclerView>(R.id.list)
        // This month's list has one row per day up to today, e.g. 14 rows on the 14th.
        idleUntil("this month's days") { list.adapter!!.itemCount == LocalDate.now().dayOfMonth }
        shadowOf(home).clickMenuItem(R.id.menu_monthly_attendance)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val before = LocalDate.now().minusMonths(1)
        // DatePickerDialog months are 0-based, hence monthValue - 1; day 20 lies inside every
        // month.
        picker.updateDate(before.year, before.monthValue - 1, 20)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // A past month lists all its days, not only those up to the picked day.
        idleUntil("the picked month's days") { list.adapter!!.itemCount == before.lengthOfMonth() }
        val first = list.rows().first()
        assertEquals(listOf(before.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)), "1"), listOf(first.text(R.id.isa_month), first.text(R.id.isa_day)))
        first.performClick()
        idle()
        // The first row, day 1, opens the details sheet titled with that date.
        assertEquals(before.withDayOfMonth(1).format(shownDate),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.fild_title).text.toString())
    }

    @Test
    fun inBsTheMonthAndThePickerFollowTheNepaliCalendar() {
        // The language preference is written before log-in so the home opens in BS.
        AppPreferences().putString("language", "nepali")
        val home = loginAs("gita", "gita@123")
        // convert() on a NepaliDate built from today's AD year, month and day gives today's BS
        // date.
        val today = NepaliDate(LocalDate.now().year, LocalDate.now().monthValue, LocalDate.now().dayOfMonth).convert()
        assertEquals(today.formatNepali(), home.findViewById<TextView>(R.id.fa_date).text.toString())
        home.open(R.id.nav_monthly_attendance)
        val list = home.findViewById<RecyclerView>(R.id.list)
        // In BS the list holds one row per BS day up to today.
        idleUntil("this BS month's days") { list.adapter!!.itemCount == today.day }

        shadowOf(home).clickMenuItem(R.id.menu_monthly_attendance)
        idle()
        val picker = ShadowDialog.getLatestDialog()
        // Reads the picker header as the year number paired with the month name.
        fun header() = picker.findViewById<TextView>(R.id.gpfYear).text.toString().toInt() to picker.findViewById<TextView>(R.id.gpfMonth).text.toString()
        val grid = picker.findViewById<RecyclerView>(R.id.nepaliDateList)
        // Counts only grid cells with text, leaving out empty cells.
        fun days() = grid.rows().count { (it as TextView).text.isNotEmpty() }
        idleUntil("the month's days") { grid.adapter!!.itemCount > 0 }
        assertEquals(today.year to BsDateConverter.monthName(today.month), header())
        assertEquals(getDaysInMonth(today.year, today.month), days())
        picker.findViewById<View>(R.id.gpfNextMonth).performClick()
        // Wraps month 12 to 1: 12 % 12 + 1 = 1, while 5 % 12 + 1 = 6.
        val next = today.month % 12 + 1
        // The year is read from the header because moving past the last month can roll it over.
        idleUntil("the next month's days") { days() == getDaysInMonth(header().first, next) }
        assertEquals(BsDateConverter.monthName(next), header().second)
        picker.findViewById<View>(R.id.gpfCancel).performClick()
        idle()
        assertFalse(picker.isShowing)
        // Cancel leaves the list on the current BS month.
        assertEquals(today.day, list.adapter!!.itemCount)

        shadowOf(home).clickMenuItem(R.id.menu_monthly_attendance)
        idle()
        val again = ShadowDialog.getLatestDialog()
        // A new picker starts at the current month again; going one year back keeps the month.
        again.findViewById<View>(R.id.gpfPrevYear).performClick()
        idle()
        assertEquals(today.year - 1, again.findViewById<TextView>(R.id.gpfYear).text.toString().toInt())
        again.findViewById<View>(R.id.gpfConfirm).performClick()
        val length = getDaysInMonth(today.year - 1, today.month)
        idleUntil("the picked BS month's days") { list.adapter!!.itemCount == length }
        val first = list.rows().first()
        assertEquals(listOf(BsDateConverter.monthName(today.month), "1"), listOf(first.text(R.id.isa_month), first.text(R.id.isa_day)))
    }

    @Test
    fun bsAndAdDatesConvertOnKnownDays() {
        // Each pair is checked both ways: BS to AD through convertToEnglish and AD to BS through
        // convert.
        for ((bs, ad) in listOf("2000-01-01" to "1943-04-14", "2080-01-01" to "2023-04-14", "2081-01-01" to "2024-04-13",
                "2082-01-01" to "2025-04-14", "2079-10-14" to "2023-01-28", "2080-12-15" to "2024-03-28")) {
            val (y, m, d) = bs.split("-").map(String::toInt)
            assertEquals(ad, NepaliDate(y, m, d).convertToEnglish().format())
            val (ay, am, ad2) = ad.split("-").map(String::toInt)
            assertEquals(bs, NepaliDate(ay, am, ad2).convert().format())
        }
        // Month lengths of one BS year run from 29 to 32 days.
        assertEquals(listOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), (1..12).map { getDaysInMonth(2081, it) })
        // the last day of a BS year is followed by the first of the next
        assertEquals(NepaliDate(2024, 4, 12), NepaliDate(2080, 12, getDaysInMonth(2080, 12)).convertToEnglish())
    }
}
