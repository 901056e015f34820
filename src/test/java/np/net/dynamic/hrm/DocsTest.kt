/*
 * Exercises the document screens under Robolectric against the test server: asset requests and
 * their list, pay slips, notices and their attachment, the downloads list, and the notification
 * log. Tests log in, open a screen through the navigation helpers and drive its views and menus.
 * They then poll until server answers or background downloads land, and compare the server store,
 * the database rows and the saved files. Lists are read through row, which lays the RecyclerView
 * out tall enough for the row asked for to be bound.
 */
package np.net.dynamic.hrm

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.asset.list.AssetListFragment
import app.asset.mapper.AssetItemAdapter
import app.leave.approval.LeaveApprovalFragment
import app.leave.request.LeaveRequestListFragment
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.temp.notice.NoticeActivity
import np.net.dynamic.hrm.ui.temp.notice.details.NoticeDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J28 to J33: assets, downloads, pay slips, notices and the notification log. */
class DocsTest : AppTest() {
    /**
     * The folder on external storage where the attachment download is expected to be saved.
     */
    private val staff get() = File(Environment.getExternalStorageDirectory(), "Example Staff")

    /** The device knows the PDF type. */
    @Before
    fun pdfType() {
        // Runs before each test so the pdf extension maps to application/pdf, the type the pay
        // slip test expects on its view intent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Clicks a menu item and then runs the main looper, so the handler's immediate effects are
     * visible.
     */
    private fun Activity.menu(id: Int) { shadowOf(this).clickMenuItem(id); idle() }
    /**
     * Text of the snackbar shown in the activity, or null when none is present.
     */
    private fun Activity.snackbar() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    private fun DashboardActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.content_main)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Bytes of the file the server serves at that store path.
     */
    private fun served(path: String) = server.store().file(path)
    /** Row i of a list, laid out on a screen tall enough to hold every row. */
    private fun RecyclerView.row(i: Int): View {
        // Idles first so pending adapter updates apply, then lays out 5000 px tall so row i has a
        // bound view holder.
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * Sets the category by spinner position, then the three text fields, and returns the row
     * looked up again after a fresh layout.
     */
    private fun RecyclerView.fill(i: Int, category: Int, name: String, qty: String, remarks: String) = row(i).run {
        findViewById<Spinner>(R.id.iadi_spinner).setSelection(category)
        findViewById<EditText>(R.id.iadi_product_name).setText(name)
        findViewById<EditText>(R.id.iadi_product_qty).setText(qty)
        findViewById<EditText>(R.id.iadi_product_remarks).setText(remarks)
        row(i)
    }
    private fun assetForm(dashboard: DashboardActivity): RecyclerView {
        dashboard.open(R.id.nav_request_asset)
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        // The form is ready only once its adapter holds the categories.
        idleUntil("the categories") { (list.adapter as AssetItemAdapter).categories.isNotEmpty() }
        return list
    }

    @Test
    fun anAssetRequestIsSentAndStoredPending() {
        val dashboard = loginAs("hari", "hari@123")
        val list = assetForm(dashboard)
        // Adds two empty rows; the second is filled and then removed, so only one item is sent.
        dashboard.menu(R.id.menu_add_new)
        dashboard.menu(R.id.menu_add_new)
        list.fill(0, 1, "Desk", "2", "For the new joiner")
        list.fill(1, 0, "Laptop", "1", "Spare")
        list.row(1).findViewById<View>(R.id.btn_remove).performClick()
        dashboard.type(R.id.raf_remarks, "Needed this month")
        dashboard.menu(R.id.menu_add_complete)
        idleUntil("the server's answer") { dashboard.snackbar() == "Asset request of 1 item(s) sent. It is pending approval." }
        val requests = server.store().list("docs", "assetRequests")
        // The store held three requests before, so one new request makes four.
        assertEquals(4, requests.size())
        val sent = requests.last().asJsonObject
        // The quantity comes back as a decimal, so 2 reads as 2.0; spinner position 1 gives
        // category id 2 in this data.
        assertEquals(listOf("102", "2", "Desk", "2.0", "For the new joiner", "Needed this month", "Pending"),
            listOf("EmployeeId", "AssetCategoryId", "Product", "Qty", "Remarks", "RequestRemarks", "Status").map { sent[it].asString })
        // Sending the request clears the form's rows.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theAssetFormRefusesNoRowsIncompleteRowsAndZeroQuantities() {
        val dashboard = loginAs("hari", "hari@123")
        val categories = server.store().list("docs", "assetCategories")
        // The categories are copied, then emptied in the store, and put back later for the rest of
        // the test.
        val kept = categories.deepCopy()
        while (categories.size() > 0) categories.remove(0)
        dashboard.open(R.id.nav_request_asset)
        val asked = System.currentTimeMillis()
        // An empty answer changes nothing to poll on, so the test waits half a second instead.
        idleUntil("the server's empty answer") { System.currentTimeMillis() - asked > 500 }
        dashboard.menu(R.id.menu_add_new)
        assertEquals("Category not available cannot add new request.", dashboard.snackbar())
        assertEquals(0, dashboard.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        categories.addAll(kept)
        // Opens the list screen and then the form again, so the form loads anew once the
        // categories are back.
        dashboard.open(R.id.nav_request_asset_list)
        val list = assetForm(dashboard)
        dashboard.menu(R.id.menu_add_complete)
        assertEquals("You need to add at least one item.", ShadowToast.getTextOfLatestToast())
        dashboard.menu(R.id.menu_add_new)
        // A quantity of 0 is refused like an empty field.
        list.fill(0, 2, "Pen", "0", "Blue ink")
        dashboard.menu(R.id.menu_add_complete)
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        // A remark of a single space is refused too.
        list.fill(0, 2, "Pen", "3", " ")
        dashboard.menu(R.id.menu_add_complete)
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        // No refused form reached the server; the store still holds its three requests.
        assertEquals(3, server.store().list("docs", "assetRequests").size())
    }

    @Test
    fun theAssetRequestListShowsStatusApproverAndRemarks() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_request_asset_list)
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the requests") { list.adapter!!.itemCount == 2 }
        // Row 1 is the second request, the rejected one.
        val row = list.row(1)
        assertEquals(listOf("Chair", "Rejected", "Ram Bahadur Thapa", "Repair the old one first", "Old chair is broken", "20 Nov, 2026"),
            listOf(R.id.iai_product, R.id.iai_status, R.id.iai_approved_by, R.id.iai_approved_remarks, R.id.iai_remarks, R.id.iai_requested_date).map { row.text(it) })
    }

    @Test
    fun aPaySlipIsFetchedDownloadedAndOpenedOrTheServerSaysWhy() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_pay_slip)
        // Position 5 on both spinners selects a period for which the server has no slip; the
        // snackbar names it.
        dashboard.findViewById<Spinner>(R.id.spinner2).setSelection(5)
        dashboard.findViewById<Spinner>(R.id.spinner3).setSelection(5)
        dashboard.click(R.id.button2)
        idleUntil("the server's message") { dashboard.snackbar() == "Pay slip for Ashwin 2080 is not available." }
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.error_msg).visibility)
        // Moving the second spinner to position 3 selects a period with a slip, the file compared
        // below.
        dashboard.findViewById<Spinner>(R.id.spinner3).setSelection(3)
        dashboard.click(R.id.button2)
        val open = dashboard.findViewById<View>(R.id.open_pdf)
        // The open button is both visible and enabled only once the download is done.
        idleUntil("the slip to download") { open.visibility == View.VISIBLE && open.isEnabled }
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.error_msg).visibility)
        dashboard.click(R.id.open_pdf)
        val view = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // The viewer intent's content URI reads back exactly the bytes the server served.
        assertArrayEquals(served("docs/payslips/E102-2080-04.pdf"), app.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    private fun openNotices(dashboard: DashboardActivity): RecyclerView {
        dashboard.open(R.id.nav_notice)
        // The dashboard only starts NoticeActivity; the test builds the started intent into a
        // running activity itself.
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = notices.findViewById<RecyclerView>(R.id.nf_recycler_view)
        idleUntil("the notices") { list.adapter!!.itemCount == 2 }
        return list
    }

    /** Opens the leave-policy notice and downloads its attachment through the download queue dialog, until it says [end]. */
    private fun downloadLeavePolicy(dashboard: DashboardActivity, end: String = "All downloads are complete."): View {
        val list = openNotices(dashboard)
        list.row(1).performClick()
        // The detail screen is built the same way from the intent the notice list started.
        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java,
            shadowOf(list.context as Activity).nextStartedActivity).setup().get()
        assertEquals("Revised leave policy", detail.title)
        assertEquals("leave-policy.pdf", detail.window.decorView.text(R.id.and_attachments))
        detail.menu(R.id.menu_download)
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the first choice of the dialog, which opens the download queue dialog.
        choice.listView.performItemClick(null, 0, 0)
        idle()
        val queue = ShadowDialog.getLatestDialog().window!!.decorView
        // The queue's status line must reach end: the completion text by default, or a failure
        // text when the test makes the server throw.
        idleUntil("the download") { queue.text(R.id.textView44) == end }
        return queue
    }

    @Test
    fun aDownloadThatFailsSaysSoAndIsNotMarkedComplete() {
        // The attachment route throws, so the download fails.
        server.route("GET /docs/notices/leave-policy.pdf") { throw IllegalStateException("file gone") }
        downloadLeavePolicy(loginAs("hari", "hari@123"), "The download failed.")
        idleUntil("the stored row") { AppDatabase.getDatabase().downloadDao.all().isNotEmpty() }
        // A failed download still stores a row, marked not complete.
        assertFalse(AppDatabase.getDatabase().downloadDao.all().single().isComplete)
    }

    @Test
    fun noticesOpenTheirDetailAndTheAttachmentDownloadsWithProgress() {
        val dashboard = loginAs("hari", "hari@123")
        val list = openNotices(dashboard)
        assertEquals("Office closed for Dashain", list.row(0).text(R.id.in_headline))
        assertEquals("All offices stay closed from Ashwin 29 to Kartik 3.", list.row(0).text(R.id.in_preamble))
        val queue = downloadLeavePolicy(dashboard)
        // Progress ends at 100.0 %.
        assertEquals("100.0 %", queue.text(R.id.download_percent2))
        assertArrayEquals(served("docs/notices/leave-policy.pdf"), File(staff, "leave-policy.pdf").readBytes())
    }

    @Test
    fun downloadsListOpensTheSavedFileAndDropsRowsWhoseFileIsGone() {
        val dashboard = loginAs("hari", "hari@123")
        downloadLeavePolicy(dashboard)
        dashboard.open(R.id.nav_downloads)
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the downloads") { list.adapter!!.itemCount == 1 }
        // The row shows the file name and the size it reports for the saved file.
        assertEquals(listOf("leave-policy.pdf", "709 B"), listOf(R.id.textView45, R.id.textView48).map { list.row(0).text(it) })
        list.row(0).performClick()
        val view = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertArrayEquals(served("docs/notices/leave-policy.pdf"), app.contentResolver.openInputStream(view.data!!)!!.readBytes())
        // Deleting the saved file makes the next refresh drop its row.
        assertTrue(File(staff, "leave-policy.pdf").delete())
        dashboard.menu(R.id.menu_rm_refresh_data)
        idleUntil("the row to go") { AppDatabase.getDatabase().downloadDao.all().isEmpty() }
        // A second refresh shows the empty-list view.
        dashboard.menu(R.id.menu_rm_refresh_data)
        idleUntil("the empty list") { dashboard.findViewById<View>(R.id.textView133).visibility == View.VISIBLE }
    }

    private fun openNotificationLog(dashboard: DashboardActivity, count: Int = 3): RecyclerView {
        // Clicks the action view of the toolbar's notification item, which opens the log in the
        // dashboard.
        dashboard.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_notification).actionView!!.performClick()
        idle()
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the notifications") { list.adapter!!.itemCount == count }
        return list
    }

    @Test
    fun readingANotificationTellsTheServerAndTheUnreadCountDrops() {
        val dashboard = loginAs("hari", "hari@123")
        val list = openNotificationLog(dashboard)
        val badge = dashboard.findViewById<TextView>(R.id.notification_badge)
        // Two of the three notifications are unread at first.
        assertEquals("2", badge.text.toString())
        assertEquals("Your request for a Chair was rejected: Repair the old one first.", list.row(1).text(R.id.textView66))
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.inr_show_more).visibility)
        list.row(1).findViewById<View>(R.id.inr_show_more).performClick()
        // Show more on an unread row marks it read on the server, and the badge drops by one.
        idleUntil("the count to drop") { badge.text == "1" }
        val read = server.store().list("docs", "notifications").map { it.asJsonObject }.filter { it["IsRead"].asBoolean }
        // Three notifications are read afterwards, listed by AutoId.
        assertEquals(listOf("1002", "1004", "1005"), read.map { it["AutoId"].asString })
        // Once read, the row hides its show-more button.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.inr_show_more).visibility)
    }

    @Test
    fun tappingANotificationOpensTheScreenItConcerns() {
        val hari = loginAs("hari", "hari@123")
        var list = openNotificationLog(hari)
        // Row 2 concerns a notice, so NoticeActivity is started.
        list.row(2).findViewById<View>(R.id.cl_notification_log_content).performClick()
        idleUntil("the notices") { shadowOf(hari).peekNextStartedActivity() != null }
        assertEquals(NoticeActivity::class.java.name, shadowOf(hari).nextStartedActivity.component!!.className)
        list.row(1).findViewById<View>(R.id.cl_notification_log_content).performClick()
        // Row 1, the asset rejection, opens the asset request list in the dashboard.
        idleUntil("the asset requests") { hari.screen() is AssetListFragment }
        // The log is opened again because the previous tap replaced it in the dashboard.
        list = openNotificationLog(hari)
        list.row(0).findViewById<View>(R.id.cl_notification_log_content).performClick()
        idleUntil("hari's leave requests") { hari.screen() is LeaveRequestListFragment }
        hari.finish()
        // A second user logs in after the first activity finishes; this user has two
        // notifications, and the first opens leave approvals.
        val ram = loginAs("ram", "ram@123")
        list = openNotificationLog(ram, 2)
        list.row(0).findViewById<View>(R.id.cl_notification_log_content).performClick()
        idleUntil("the leave approvals") { ram.screen() is LeaveApprovalFragment }
    }
}
