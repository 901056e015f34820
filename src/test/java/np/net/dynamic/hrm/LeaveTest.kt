package np.net.dynamic.hrm

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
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
import app.leave.request.LeaveRequestFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.LeaveSyncService
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import util.files.localPathFor
import java.io.File
import java.time.LocalDate

/** J22 to J25: request leave, the leave request list and its sync, leave approval, the leave balance. */
class LeaveTest : AppTest() {
    private val today = LocalDate.now()
    private val requests get() = server.store().list("leave", "requests").map { it.asJsonObject }
    private val deviceRequests get() = AppDatabase.getDatabase().leaveRequest().getAll()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The device's network goes on or off: the connectivity manager and the system's sticky broadcast say so. */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.select(id: Int, position: Int) {
        findViewById<Spinner>(id).setSelection(position)
        idle()
    }

    private fun Activity.pickDate(id: Int, day: LocalDate) {
        click(id)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Picks a document through the system's file picker, as the employee would. */
    private fun Activity.pickDocument(file: File) {
        click(R.id.rlf_select_document)
        val asked = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, asked.action)
        shadowOf(this).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Opens the request form and waits for the leave types, document types and balances. */
    private fun DashboardActivity.openRequestForm() {
        open(R.id.nav_leave_request)
        val form = supportFragmentManager.fragments.filterIsInstance<LeaveRequestFragment>().last()
        idleUntil("the leave and document types and the balances") {
            form.leaveTypeAdapter.count == 3 && form.documentTypeAdapter.count == 3 && form.leaveBalanceList.isNotEmpty()
        }
    }

    /** Fills a full-day request from the form's fields; a document goes with the first document type. */
    private fun DashboardActivity.fillRequest(leaveType: Int, from: LocalDate, to: LocalDate, message: String, document: File? = null) {
        select(R.id.rlf_leave_type, leaveType)
        pickDate(R.id.rlf_date_from, from)
        pickDate(R.id.rlf_date_to, to)
        type(R.id.rlf_msg_to_employee, message)
        type(R.id.rlf_remarks, "$message (remarks)")
        if (document != null) {
            select(R.id.rlf_document_type, 1)
            pickDocument(document)
        }
    }

    private fun DashboardActivity.send(answer: String) {
        ShadowToast.reset()
        click(R.id.rlf_send)
        idleUntil("the answer '$answer'") { ShadowToast.getTextOfLatestToast() == answer }
    }

    private fun note() = File(app.cacheDir, "note.pdf").apply { writeText("Doctor's note: rest for two days") }

    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The text of the newest snackbar on the screen. */
    private fun Activity.snackbar(): String? {
        fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
            else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)?.text?.toString()
    }

    private fun RecyclerView.rowText(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()

    @Test
    fun anEmployeeRequestsLeaveWithADocument() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.openRequestForm()
        dashboard.fillRequest(1, today.plusDays(4), today.plusDays(5), "Family wedding", note())
        // hari's casual leave: no opening, 6 a year, 2 days taken (the seed's approved request)
        assertEquals(listOf("0.0", "6.0", "2.0", "4.0"), listOf(R.id.tvOpening, R.id.tvQuota, R.id.tvLeave, R.id.tvBalance).map { dashboard.text(it) })
        dashboard.send("Leave request sent to Ram Bahadur Thapa for approval.")
        val sent = requests.last()
        assertEquals(listOf(102, 101, 2, 1, 1, 1), listOf("EmployeeId", "SupervisorId", "LeaveTypeId", "DocumentTypeId", "LeaveDuration", "ApprovedType").map { sent[it].asInt })
        assertEquals(listOf("${today.plusDays(4)}", "${today.plusDays(5)}", "Family wedding", "Family wedding (remarks)"),
            listOf("DateFrom", "DateTo", "MessageToEmployee", "Remarks").map { sent[it].asString })
        val stored = sent["DocumentColl"].asJsonArray.single().asString
        assertEquals("Doctor's note: rest for two days", String(server.store().file("/$stored")))
        idleUntil("the stored request to be marked sent") { deviceRequests.single().syncedWithServer }
        assertEquals("No document selected", dashboard.text(R.id.rlf_document_name))
        assertEquals("", dashboard.text(R.id.rlf_msg_to_employee))
    }

    @Test
    fun theFormRefusesIncompleteRequestsAndClampsTheHours() {
        val dashboard = loginAs("gita", "gita@123")
        dashboard.openRequestForm()
        dashboard.send("Please Fill All The Required Fields.")
        dashboard.fillRequest(0, today.plusDays(1), today.plusDays(1), "Clinic visit")
        dashboard.select(R.id.spinner6, 1)
        assertEquals(listOf("First Half", "Second Half"), dashboard.findViewById<Spinner>(R.id.spinner7).let { s -> (0 until s.count).map { s.getItemAtPosition(it).toString() } })
        dashboard.select(R.id.spinner6, 2)
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.textInputLayout10).visibility)
        dashboard.send("Please Fill All The Required Fields.")
        dashboard.findViewById<TextInputLayout>(R.id.textInputLayout10).editText!!.setText("30")
        assertEquals("23", dashboard.findViewById<TextInputLayout>(R.id.textInputLayout10).editText!!.text.toString())
        dashboard.select(R.id.spinner7, 1)
        dashboard.select(R.id.rlf_document_type, 1)
        dashboard.send("Please Select a Document")
        dashboard.select(R.id.rlf_document_type, 0)
        dashboard.pickDocument(note())
        dashboard.send("Please Select a Document Type")
        assertEquals(1, requests.size)
        dashboard.select(R.id.rlf_document_type, 1)
        dashboard.send("Leave request sent to Ram Bahadur Thapa for approval.")
        assertEquals(listOf(103, 1, 3, 2, 23), listOf("EmployeeId", "LeaveTypeId", "LeaveDuration", "LeavePeriod", "LeaveHours").map { requests.last()[it].asInt })
    }

    @Test
    fun requestsMadeOfflineWaitOnTheDeviceUntilTheSyncSendsThem() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.openRequestForm() // online: the types are kept on the device
        dashboard.open(R.id.nav_lr_list)
        network(false)
        dashboard.openRequestForm() // back on the form offline, it takes the kept types
        dashboard.fillRequest(2, today.plusDays(10), today.plusDays(12), "Trip home")
        dashboard.send("There is no internet connection please sync later.")
        assertEquals(1, requests.size)
        // The request is stored on the device in the background; the message comes at once.
        idleUntil("the request on the device") { deviceRequests.size == 1 }
        assertFalse(deviceRequests.single().syncedWithServer)

        dashboard.open(R.id.nav_lr_list)
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the device's requests") { list.adapter!!.itemCount == 1 }
        assertEquals("Trip home", list.rowText(0, R.id.ilr_employee_message))
        assertEquals("No", list.rowText(0, R.id.irl_document_submitted))

        network(true)
        dashboard.findViewById<View>(R.id.rg_server).performClick()
        idleUntil("the server's requests") { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Casual Leave", "Approved", "Enjoy the function", "Ram Bahadur Thapa"),
            listOf(R.id.ilrs_leave_type, R.id.ilrs_approve_type, R.id.ilrs_approve_remarks, R.id.ilrs_approved_by).map { list.rowText(0, it) })

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.menu_sync_leave_request))
        Robolectric.buildService(LeaveSyncService::class.java, startedService { it.component?.className == LeaveSyncService::class.java.name })
            .create().startCommand(0, 1)
        idleUntil("the sync") { requests.size == 2 && deviceRequests.single().syncedWithServer }
        assertEquals(listOf(102, 3), listOf("EmployeeId", "LeaveTypeId").map { requests.last()[it].asInt })
        assertEquals("Trip home", requests.last()["MessageToEmployee"].asString)
    }

    @Test
    fun theSupervisorOpensTheAttachmentAndApprovesTheRequest() {
        val hari = loginAs("hari", "hari@123")
        hari.openRequestForm()
        hari.fillRequest(0, today.plusDays(2), today.plusDays(2), "Fever", note())
        hari.send("Leave request sent to Ram Bahadur Thapa for approval.")
        hari.finish()

        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_leave_approval)
        idleUntil("the pending count") { ram.text(R.id.textView69) == "1" }
        val pending = ram.findViewById<RecyclerView>(R.id.rv_pending_requests)
        idleUntil("the pending request") { pending.adapter!!.itemCount == 1 }
        assertEquals("Hari Prasad Koirala", pending.rowText(0, R.id.textView115))
        assertEquals("FULL_DAY", pending.rowText(0, R.id.tv_leave_duration_pending_leave_approval))

        pending.row(0).findViewById<View>(R.id.btn_leave_approval_download_attachment).performClick()
        val downloaded = "https://erp.example/Uploads/Leave/2/note.pdf".localPathFor()
        idleUntil("the download") { File(downloaded).isFile }
        assertEquals("Doctor's note: rest for two days", File(downloaded).readText())
        idle()
        val open = pending.row(0).findViewById<View>(R.id.btn_leave_approval_open_attachment)
        assertEquals(View.VISIBLE, open.visibility)
        open.performClick()
        val view = shadowOf(ram).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)

        val row = pending.row(0)
        row.findViewById<Spinner>(R.id.spinner5).setSelection(1)
        row.findViewById<TextInputLayout>(R.id.textInputLayout7).editText!!.setText("Get well soon")
        row.findViewById<View>(R.id.button8).performClick()
        idleUntil("the answer") { ram.snackbar() == "Leave Request Approved Successfully" }
        val decided = requests.last()
        assertEquals(2, decided["ApprovedType"].asInt)
        assertEquals("Get well soon", decided["ApprovedRemarks"].asString)
        assertEquals("Ram Bahadur Thapa", decided["ApprovedByUser"].asString)
        assertEquals(0, pending.adapter!!.itemCount)
    }

    private fun pendingRequest(employee: Int, leaveType: Int, day: LocalDate) = JsonObject().apply {
        val id = requests.size + 1
        addProperty("LeaveRequestId", id); addProperty("EmployeeId", employee); addProperty("SupervisorId", 101)
        addProperty("LeaveTypeId", leaveType); addProperty("DocumentTypeId", 0)
        addProperty("DateFrom", "$day"); addProperty("DateTo", "$day")
        addProperty("LeaveDuration", 1); addProperty("LeavePeriod", 3); addProperty("LeaveHours", 1)
        addProperty("MessageToEmployee", "day off $id"); addProperty("Remarks", "day off $id"); addProperty("RequestLocation", "")
        addProperty("RequestDateTime", "${today}T09:00:00"); addProperty("ApprovedType", 1)
        addProperty("ApprovedByUser", ""); addProperty("ApprovedRemarks", ""); add("ApprovedDateTime", null)
        add("DocumentColl", JsonArray())
        server.store().list("leave", "requests").add(this)
    }

    @Test
    fun decisionsNeedATypeAndRemarksAndOnlyApprovedLeaveCountsInTheBalance() {
        pendingRequest(102, 1, today.plusDays(1))
        pendingRequest(102, 1, today.plusDays(3))
        val ram = loginAs("ram", "ram@123")
        ram.open(R.id.nav_leave_approval)
        val pending = ram.findViewById<RecyclerView>(R.id.rv_pending_requests)
        idleUntil("the pending requests") { pending.adapter!!.itemCount == 2 }
        fun decide(type: Int, remarks: String) {
            val row = pending.row(0)
            row.findViewById<Spinner>(R.id.spinner5).setSelection(type)
            row.findViewById<TextInputLayout>(R.id.textInputLayout7).editText!!.setText(remarks)
            row.findViewById<View>(R.id.button8).performClick()
            idle()
        }
        decide(0, "ok")
        assertEquals("Select a valid approval type.", ram.snackbar())
        decide(1, "  ")
        // The first message leaves before this one comes.
        idleUntil("the remarks message") { ram.snackbar() == "Please fill the remarks field" }
        decide(1, "Approved for one day")
        idleUntil("the approval") { requests[1]["ApprovedType"].asInt == 2 }
        decide(3, "Too many staff away")
        idleUntil("the rejection") { requests[2]["ApprovedType"].asInt == 4 }
        assertEquals("Too many staff away", requests[2]["ApprovedRemarks"].asString)

        // the decided requests, by status and dates: the seed's approved leave was asked for on 2026-11-28
        ram.select(R.id.sp_approval_types, 1)
        ram.pickDate(R.id.tv_date_from, LocalDate.of(2026, 11, 1))
        ram.click(R.id.btn_load_requests)
        val decided = ram.findViewById<RecyclerView>(R.id.rv_leave_requests)
        idleUntil("the approved requests") { decided.adapter!!.itemCount == 2 }
        assertEquals("Approved", decided.rowText(0, R.id.tv_leave_request_approval_status))
        assertEquals(View.INVISIBLE, pending.visibility)
        // a range holding no decided request shows the message alone
        ram.pickDate(R.id.tv_date_from, LocalDate.of(2020, 1, 1))
        ram.pickDate(R.id.tv_date_to, LocalDate.of(2020, 1, 31))
        ram.click(R.id.btn_load_requests)
        idleUntil("the empty message") { ram.findViewById<View>(R.id.tv_empty_state).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, decided.visibility)
        ram.finish()

        val hari = loginAs("hari", "hari@123")
        hari.open(R.id.nav_leave_balance)
        val balance = hari.findViewById<RecyclerView>(R.id.leave_balance_recycler)
        idleUntil("the balance") { balance.adapter!!.itemCount == 4 }
        // sick leave: opening 2 and quota 12, one approved day taken; the rejected day is not
        assertEquals(listOf("2.0", "12.0", "1.0", "13.0"),
            listOf(R.id.leave_balance_opening_qty, R.id.leave_balance_quota_qty, R.id.leave_balance_leave_qty, R.id.balance).map { balance.rowText(1, it) })
    }

    @Test
    fun theBalanceListsEachLeaveTypeAndExportsWhatTheSearchFinds() {
        server.store().list("leave", "leaveTypes")[1].asJsonObject.addProperty("Name", "Casual Leave, paid")
        val dashboard = loginAs("gita", "gita@123")
        dashboard.open(R.id.nav_leave_balance)
        val balance = dashboard.findViewById<RecyclerView>(R.id.leave_balance_recycler)
        idleUntil("the balance") { balance.adapter!!.itemCount == 4 }
        assertEquals(listOf("Sick Leave", "Casual Leave, paid", "Annual Leave"), (1..3).map { balance.rowText(it, R.id.leave_balance_name) })
        assertEquals("13.0", balance.rowText(1, R.id.balance))

        val search = dashboard.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.mi_leave_balance)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("casual", true)
        idleUntil("the search") { balance.adapter!!.itemCount == 2 }
        // a second export quotes the name the same way, and the row keeps its text
        repeat(2) {
            assertTrue(shadowOf(dashboard).clickMenuItem(R.id.leave_balance_export))
            idle()
        }
        assertEquals("Casual Leave, paid", balance.rowText(1, R.id.leave_balance_name))
        // the folder is fixed when CsvExporter loads, so earlier tests' exports may be there too
        val csv = File(CsvExporter.csvDirectory).listFiles()!!.maxByOrNull { it.lastModified() }!!.readLines()
        assertEquals(2, csv.size)
        assertTrue(csv[1], csv[1].contains("\"Casual Leave, paid\",CL,0.0,6.0,0.0,6.0"))
    }
}
