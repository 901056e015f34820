/*
 * Tests the attendance appeal screens, the app and bio attendance logs, and the my-employees and
 * GPS log screens, for an employee (102) and for a supervisor who sees employees 102 and 103.
 * Private helpers seed the server's store with appeals and punches before log-in. Others work the
 * UI: pressing toolbar items, searching, picking dates, and reading the shown text views of an id.
 * Results are checked against the views, snackbars, toasts, the server's store and the exported
 * CSV file. A method run before each test empties the export folder, so each test finds at most
 * its own export.
 */
package np.net.dynamic.hrm

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.export.csv.CsvExporter
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

/** J15 to J21: attendance appeals, their approval, the app and bio attendance logs, my employees and their GPS log. */
class SupervisorTest : AppTest() {
    /**
     * The date is fixed once per test instance, and both the seeded records and the expected
     * strings are built from it.
     */
    private val today = LocalDate.now()
    private val hari = "Hari Prasad Koirala"
    private val gita = "Gita Kumari Shrestha"

    /**
     * Runs everything queued on the main looper, so clicks, dialogs and server answers posted
     * there take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the shown views with this id (rows of a list, snackbars), top first. */
    private fun DashboardActivity.texts(id: Int): List<String> {
        // Idles first, so pending layout and adapter updates reach the views before they are read.
        idle()
        val found = ArrayList<String>()
        fun walk(v: View) {
            // Only views that are shown count, so hidden rows, empty-state views and gone views
            // are left out.
            if (v.id == id && v is TextView && v.isShown) found.add(v.text.toString())
            // The walk visits a view before its children and children in index order, which gives
            // list rows in adapter order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return found
    }

    /**
     * Gives the texts of every snackbar now on screen, and callers take the last one as the
     * newest.
     */
    private fun DashboardActivity.snackbars() = texts(com.google.android.material.R.id.snackbar_text)

    /** Presses an item of the screen's toolbar menu. */
    private fun DashboardActivity.press(item: Int) {
        // Runs the menu item's action as if tapped, with no flags.
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        idle()
    }

    private fun DashboardActivity.search(item: Int, query: String) {
        (findViewById<Toolbar>(R.id.toolbar).menu.findItem(item).actionView as SearchView).setQuery(query, true)
        idle()
    }

    /** Picks a date in the date dialog the app just opened. */
    private fun pickDate(day: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so a LocalDate in March (monthValue 3) is set as
        // month 2.
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** An appeal the server holds, as PutAttendanceAppeals stores it (status 1 pending .. 4 rejected). */
    private fun appeal(employee: Int, day: LocalDate, reason: String, status: Int = 1) {
        val appeals = server.store().list("supervisor", "appeals")
        appeals.add(JsonObject().apply {
            // TranId is the list's size plus one before the add, so the first appeal seeded gets 1
            // and the second 2.
            addProperty("TranId", appeals.size() + 1)
            addProperty("EmployeeId", employee)
            addProperty("InOutModeId", 1)
            // Every seeded appeal is punched at 09:30 on the given day and logged at 08:00 today.
            addProperty("PunchDateTime", "${day}T09:30:00")
            addProperty("Reason", reason)
            addProperty("LogDateTime", "${today}T08:00:00")
            addProperty("ApprovedType", status)
        })
    }

    /** A punch another employee's device made through the app, as the attendance server stores it. */
    private fun punch(employee: Int, mode: Int, time: String, place: String, day: LocalDate = today) =
        server.store().list("attendance", "punches").add(JsonObject().apply {
            addProperty("EmployeeId", employee)
            addProperty("InOutMode", mode)
            // The time is joined to the day with a trailing .000Z, for example "09:05:00" becomes
            // "<day>T09:05:00.000Z".
            addProperty("PunchDateTime", "${day}T$time.000Z")
            // NerestLocation is the key under which the attendance server stores the place.
            addProperty("NerestLocation", place)
            addProperty("Remarks", "")
            add("RemarksList", JsonArray())
        })

    /** The export folder is fixed once per process and files are named by the minute, so an earlier test's export may still lie there. */
    @Before
    fun noEarlierExports() {
        // Deleting the whole folder is what lets exportedCsv expect exactly one CSV.
        File(CsvExporter.csvDirectory).deleteRecursively()
    }

    private fun exportedCsv(): List<String> =
        File(CsvExporter.csvDirectory).listFiles()!!.single { it.name.endsWith(".csv") }.readLines()

    private fun goOffline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Test
    fun anEmployeeSendsAnAttendanceAppeal() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_attendance_appeal)
        val modes = dashboard.findViewById<Spinner>(R.id.sp_in_out_modes)
        // The spinner fills only after the server sends the two modes, so the selection waits for
        // them.
        idleUntil("the modes") { modes.count == 2 }
        // Index 1 is the second mode, which the server stores as InOutModeId 2.
        modes.setSelection(1)
        dashboard.click(R.id.btn_select_date_attendance_appeal)
        pickDate(today.minusDays(1))
        dashboard.click(R.id.btn_select_time_attendance_appeal)
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(17, 45)
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        // The time picked at 17:45 is shown in 12-hour form as 5:45 PM.
        assertEquals(listOf("5:45 PM"), dashboard.texts(R.id.tv_selected_time_attendance_appeal))
        dashboard.type(R.id.et_attendance_appeal_reason, "Forgot to check out")
        dashboard.click(R.id.btn_submit_attendance_appeal)
        idleUntil("the server's answer") { ShadowToast.getTextOfLatestToast() == "Attendance appeal sent for approval." }
        val stored = server.store().list("supervisor", "appeals").single().asJsonObject
        assertEquals(102, stored["EmployeeId"].asInt)
        assertEquals(2, stored["InOutModeId"].asInt)
        assertEquals("${today.minusDays(1)}T17:45:00", stored["PunchDateTime"].asString)
        assertEquals("Forgot to check out", stored["Reason"].asString)
        // After a successful send the form resets its date label and empties the reason.
        assertEquals(listOf("Please select a date"), dashboard.texts(R.id.tv_selected_date_attendance_appeal))
        assertEquals(listOf(""), dashboard.texts(R.id.et_attendance_appeal_reason))
    }

    @Test
    fun theAppealFormNamesEveryMissingFieldAndNeedsTheNetwork() {
        // Index 1 is removed before index 0; removing 0 first would shift the second mode down to
        // index 0 and the next remove would go past the end.
        server.store().list("supervisor", "inOutModes").run { remove(1); remove(0) } // no mode offered, none chosen
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_attendance_appeal)
        dashboard.click(R.id.btn_submit_attendance_appeal)
        // Sending the empty form reports the missing date and time in a snackbar and the missing
        // reason on its field, both at once.
        assertEquals("Both date and time required", dashboard.snackbars().last())
        assertEquals("Please enter a valid reason", dashboard.findViewById<TextInputLayout>(R.id.til_attendance_appeal_reason).error)
        dashboard.click(R.id.btn_select_date_attendance_appeal)
        pickDate(today)
        dashboard.click(R.id.btn_select_time_attendance_appeal)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        dashboard.type(R.id.et_attendance_appeal_reason, "Forgot to check out")
        dashboard.click(R.id.btn_submit_attendance_appeal)
        assertEquals("Please select a valid mode", dashboard.snackbars().last())
        // The reason error is cleared once a reason is typed, while the missing mode is still
        // reported.
        assertEquals(null, dashboard.findViewById<TextInputLayout>(R.id.til_attendance_appeal_reason).error)
        goOffline()
        dashboard.click(R.id.btn_submit_attendance_appeal)
        // With every field filled and no network, the send stops at the connection check and
        // stores nothing.
        assertEquals("No Internet Connection", dashboard.snackbars().last())
        assertEquals(0, server.store().list("supervisor", "appeals").size())
    }

    @Test
    fun myAppealsAreThoseOfTheRangeAndStatusChosen() {
        // Of the four appeals, the default list shows only the pending one from today for employee
        // 102; the one from ten days back is outside the default range, the status-2 one has
        // another status, and the last one belongs to employee 103.
        appeal(102, today, "Bus was late")
        appeal(102, today.minusDays(10), "Fingerprint not read")
        appeal(102, today, "Field visit", status = 2)
        appeal(103, today, "Gita's own appeal")
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_attendance_appeals)
        dashboard.click(R.id.btn_show_appeals)
        idleUntil("the appeals") { dashboard.texts(R.id.tv_appeal_reason) == listOf("Bus was late") }
        dashboard.click(R.id.tv_from_date)
        // Moving the start date back 15 days brings the appeal from ten days back into the list.
        pickDate(today.minusDays(15))
        dashboard.click(R.id.btn_show_appeals)
        idleUntil("the wider range") { dashboard.texts(R.id.tv_appeal_reason) == listOf("Bus was late", "Fingerprint not read") }
        // With the status selection at index 2, none of the seeded appeals is listed, and the
        // empty state shows instead.
        dashboard.findViewById<Spinner>(R.id.sp_attendance_appeal_approval_types).setSelection(2)
        idle()
        dashboard.click(R.id.btn_show_appeals)
        idleUntil("the empty state") { dashboard.texts(R.id.tv_empty_state) == listOf("No Appeals Found") }
    }

    @Test
    fun theSupervisorRejectsAnAppealWhichThenShowsInTheEmployeesList() {
        appeal(102, today, "Bus was late")
        // The supervisor's own appeal does not appear among the pending appeals, which list only
        // employee 102's.
        appeal(101, today, "Ram's own appeal")
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_attendance_appeal_approval)
        ram.click(R.id.btn_show_attendance_appeals)
        idleUntil("the pending appeals") { ram.texts(R.id.tv_name_pending_attendance_appeal) == listOf(hari) }
        // Deciding without remarks is refused and flags the remarks field.
        ram.click(R.id.btn_approve_appeal_pending_attendance_appeal)
        assertEquals("Please enter remarks", ram.findViewById<TextInputLayout>(R.id.til_approval_remarks_pending_attendance_appeal).error)
        // The decision at index 2 is sent as a rejection, stored as ApprovedType 4.
        ram.findViewById<Spinner>(R.id.sp_approval_types_pending_attendance_appeal).setSelection(2)
        ram.type(R.id.et_approval_remarks_pending_attendance_appeal, "No proof of the delay")
        ram.click(R.id.btn_approve_appeal_pending_attendance_appeal)
        idleUntil("the server's answer") { ram.snackbars().lastOrNull() == "Attendance Appeal Reject Successful" }
        // Index 0 is employee 102's appeal, the first one seeded.
        val stored = server.store().list("supervisor", "appeals")[0].asJsonObject
        assertEquals(4, stored["ApprovedType"].asInt)
        assertEquals("No proof of the delay", stored["ApprovedRemarks"].asString)
        // Refreshing shows the decided appeal gone from the pending list.
        ram.click(R.id.btn_show_attendance_appeals)
        idleUntil("the empty pending list") { ram.texts(R.id.tv_empty_state_attendance_appeal_approval) == listOf("No Appeals Found") }
        // The status selection at index 3 lists rejected appeals.
        ram.findViewById<Spinner>(R.id.sp_attendance_appeal_approval_types).setSelection(3)
        idle()
        ram.click(R.id.btn_show_attendance_appeals)
        idleUntil("the rejected appeals") { ram.texts(R.id.tv_name_attendance_appeal_approval) == listOf(hari) }
        assertEquals(listOf("Rejected"), ram.texts(R.id.tv_approval_status_attendance_appeal_approval))
        // The supervisor's screen is finished so the next log-in's dashboard is the only one read.
        ram.finish()

        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_attendance_appeals)
        // The employee's list uses the same index 3 to show rejected appeals, together with who
        // rejected them and the remarks.
        dashboard.findViewById<Spinner>(R.id.sp_attendance_appeal_approval_types).setSelection(3)
        idle()
        dashboard.click(R.id.btn_show_appeals)
        idleUntil("the rejected appeal") { dashboard.texts(R.id.tv_appeal_reason) == listOf("Bus was late") }
        assertEquals(listOf("Rejected By:"), dashboard.texts(R.id.tv_approved_by_title))
        assertEquals(listOf("Ram Bahadur Thapa"), dashboard.texts(R.id.tv_approved_by))
        assertEquals(listOf("No proof of the delay"), dashboard.texts(R.id.tv_approved_remarks))
    }

    @Test
    fun aDecisionTheServerFailsIsNotShownAsDone() {
        appeal(102, today, "Bus was late")
        // The approval endpoint now throws, so the decision reaches the server but fails there.
        server.route("PUT /api/Employee/PutApprovedAttendanceAppeals") { throw IllegalStateException("approvals down") }
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_attendance_appeal_approval)
        ram.click(R.id.btn_show_attendance_appeals)
        idleUntil("the pending appeals") { ram.texts(R.id.tv_name_pending_attendance_appeal) == listOf(hari) }
        ram.findViewById<Spinner>(R.id.sp_approval_types_pending_attendance_appeal).setSelection(2)
        ram.type(R.id.et_approval_remarks_pending_attendance_appeal, "No proof of the delay")
        ram.click(R.id.btn_approve_appeal_pending_attendance_appeal)
        idleUntil("the server's answer") { ram.snackbars().lastOrNull() == "Could not approve 1 requests. Please try again later." }
        // The stored appeal keeps ApprovedType 1, still pending, and the failure snackbar counts
        // the one request that failed.
        assertEquals(1, server.store().list("supervisor", "appeals")[0].asJsonObject["ApprovedType"].asInt)
    }

    @Test
    fun theAppAttendanceLogShowsTheDaysPunchesOfTheEmployeesAndExportsThem() {
        punch(102, 1, "09:05:00", "New Baneshwor")
        punch(102, 2, "17:40:00", "Thamel")
        punch(103, 1, "09:20:00", "Lakeside")
        // The supervisor's own punch does not appear, so the log lists only employees 102 and 103.
        punch(101, 1, "08:55:00", "Head Office")
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_app_attendance_log)
        idleUntil("the log") { ram.texts(R.id.app_att_log_name) == listOf(hari, gita) }
        assertEquals(listOf("09:05:00 AM", "09:20:00 AM"), ram.texts(R.id.app_att_log_in_time))
        // Employee 103 punched only in, so that row's out time is empty.
        assertEquals(listOf("05:40:00 PM", ""), ram.texts(R.id.app_att_log_out_time))
        ram.press(R.id.mi_app_att_log_export_to_csv)
        assertEquals("Exported as CSV to the Sunny Path folder.", ram.snackbars().last())
        val csv = exportedCsv()
        assertEquals("S.N.,Name,Designation,Headquarter,In Time,Location,Out Time,Location,Remarks,", csv[0])
        // The export has a header line and one line per employee listed, three in all.
        assertEquals(3, csv.size)
        // Each location is written wrapped in doubled quotes.
        assertTrue(csv[1], csv[1].startsWith("1,$hari,Sales Officer,Kathmandu,09:05:00 AM,\"\"New Baneshwor\"\",05:40:00 PM,\"\"Thamel\"\""))
        assertTrue(csv[2], csv[2].startsWith("2,$gita,Sales Representative,Pokhara,09:20:00 AM,\"\"Lakeside\"\",,"))
        // Searching filters the list by name.
        ram.search(R.id.mi_app_att_log_search, "gita")
        assertEquals(listOf(gita), ram.texts(R.id.app_att_log_name))
    }

    @Test
    fun theBioAttendanceLogShowsTheDevicesPunchesAndSaysWhenADayHasNone() {
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_bio_attendance_log)
        idleUntil("the log") { ram.texts(R.id.bio_att_log_name) == listOf(hari, gita) }
        assertEquals(listOf("09:02:41 AM", "09:14:07 AM"), ram.texts(R.id.bio_att_log_in_time))
        assertEquals(listOf("05:31:55 PM", ""), ram.texts(R.id.bio_att_log_out_time))
        ram.press(R.id.mi_bio_att_log_export_to_csv)
        // The bio log's rows come from the server's own seed, with no punches added by the test.
        assertEquals(listOf("S.N.,Name,Designation,Branch,In Time,Out Time,", "1,$hari,Sales Officer,Head Office,09:02:41 AM,05:31:55 PM",
            "2,$gita,Sales Representative,Pokhara Branch,09:14:07 AM,"), exportedCsv())
        // The search matches regardless of case, since the uppercase query still finds the name.
        ram.search(R.id.mi_bio_att_log_search, "HARI")
        assertEquals(listOf(hari), ram.texts(R.id.bio_att_log_name))
        ram.press(R.id.mi_bio_att_log_calendar)
        pickDate(today.minusDays(3))
        // Picking a day with no records shows the message with the date in ISO form and empties
        // the list.
        idleUntil("the message") { ram.snackbars().lastOrNull() == "There is no data for : ${today.minusDays(3)}" }
        assertEquals(emptyList<String>(), ram.texts(R.id.bio_att_log_name))
    }

    @Test
    fun theAppAttendanceLogSaysWhenNoOneHasPunchedThatDay() {
        // Only employee 102's punch from yesterday and the supervisor's own punch today exist, so
        // today's list is empty.
        punch(102, 1, "09:05:00", "New Baneshwor", today.minusDays(1))
        punch(101, 1, "08:55:00", "Head Office")
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_app_attendance_log)
        idleUntil("the message") { ram.snackbars().lastOrNull() == "There is no data for : $today" }
        assertTrue(ram.findViewById<View>(R.id.tv_app_att_log_empty_state_text).isShown)
        ram.press(R.id.mi_app_att_log_export_to_csv)
        // Export with an empty list only reports that there is nothing to export.
        assertEquals("There is nothing to export.", ram.snackbars().last())
        ram.press(R.id.mi_app_att_log_calendar)
        pickDate(today.minusDays(1))
        // Picking yesterday loads employee 102's punch from that day.
        idleUntil("the day before") { ram.texts(R.id.app_att_log_name) == listOf(hari) }
    }

    /**
     * Opens an employee's options dialog from the my-employees list and clicks the given option in
     * it.
     */
    private fun DashboardActivity.chooseEmployee(name: String, option: Int) {
        idleUntil("my employees") { texts(R.id.employee_name) == listOf(hari, gita) }
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        // The row index comes from the fixed order in which the list shows the two employees, and
        // the row must be laid out for its holder to be found.
        list.findViewHolderForAdapterPosition(listOf(hari, gita).indexOf(name))!!.itemView.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        idle()
    }

    @Test
    fun myEmployeesOpensTheMonthlyAttendanceOfTheOneChosen() {
        punch(103, 1, "09:20:00", "Lakeside")
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_my_employees)
        ram.chooseEmployee(gita, R.id.monthly_attendance)
        assertEquals("Monthly Attendance", ram.supportActionBar!!.title.toString())
        val month = ram.findViewById<RecyclerView>(R.id.list)
        // The month lists one row per day up to today, so on the 14th it holds 14 rows.
        idleUntil("gita's month") { month.adapter!!.itemCount == today.dayOfMonth }
        // Scrolling brings today's row on screen, so it is the last shown status read next.
        month.scrollToPosition(today.dayOfMonth - 1) // today, the day gita punched
        assertTrue(ram.texts(R.id.isa_status).last().endsWith("Present"))
    }

    @Test
    fun theGpsLogIsThatOfTheEmployeeChosenForTheDayPicked() {
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_my_employees)
        ram.chooseEmployee(hari, R.id.gps_log)
        // The day's GPS log for employee 102 comes from the server's seed and holds two locations,
        // numbered 1 and 2 by the serial column.
        idleUntil("hari's GPS log") { ram.texts(R.id.gps_log_location) == listOf("New Baneshwor, Kathmandu", "Pulchowk, Lalitpur") }
        assertEquals(listOf("1", "2"), ram.texts(R.id.gps_log_sn))
        ram.press(R.id.menu_gps_calendar)
        pickDate(today.minusDays(1))
        // Picking yesterday reloads the log for that day, which holds one location.
        idleUntil("the day before") { ram.texts(R.id.gps_log_location) == listOf("Thamel, Kathmandu") }
        // The date text ends with the time of that single entry.
        assertTrue(ram.texts(R.id.gps_log_date).single(), ram.texts(R.id.gps_log_date).single().endsWith("@ 11:05:00 AM"))
    }
}
