/*
 * Checks the money screens against the test server's "money" store: advances, loans with their
 * schedules, the account statement and the wallet payment flow. Each test logs in, opens a drawer
 * item and waits with idleUntil for a fragment or dialog to fill. It then reads TextViews from
 * RecyclerView rows, which row() lays out first. Wallet tests chain payThroughTheWallet, otpForm,
 * confirm and result to follow the fragments PaymentActivity shows in turn, while payments() reads
 * what the server recorded. MoneyApi.paid is static and switches the payment service's answer;
 * walletUnpaidAgain resets it after every test.
 */
package np.net.dynamic.hrm

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loan.details.LoanDetailsFragment
import app.payment.finish.FinishPaymentFragment
import app.payment.result.PaymentResultFragment
import app.statement.AccountStatementFragment
import app.wallet.initpayment.InitPaymentFragment
import com.google.gson.JsonObject
import employee.advance.list.EmployeeAdvanceFragment
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.temp.wallet.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.MoneyApi

/** J34 to J37: employee advances, loan details, the account statement and the wallet. */
class MoneyTest : AppTest() {
    /**
     * Takes the last matching fragment in the manager's list, and throws when none is attached.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().last()

    /** Lays the list out and returns row i. */
    private fun RecyclerView.row(i: Int): View {
        // A 20000-pixel height makes every row of these lists get bound; an unbound row would make
        // findViewHolderForAdapterPosition return null and the !! throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The advance and loan dialogs both hold their list under recycler_view, so this reads
     * whichever dialog is latest.
     */
    private fun dialogList() = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * findViewsWithText matches text that contains the string, ignoring case, so a longer message
     * would also match.
     */
    private fun Activity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun payments() = server.store().list("money", "payments").map { it as JsonObject }

    /**
     * Employee 102 has two advances, the first 30,000 over 6 instalments. In its dialog, row 1
     * (2024-03) is green and row 2 is not, splitting paid from pending.
     */
    @Test
    fun advancesListAndTapOneShowsItsInstalmentsPaidAndPending() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_employee_advance)
        val fragment = dashboard.shown<EmployeeAdvanceFragment>()
        idleUntil("the advances") { fragment.adapter.itemCount == 2 }
        val first = fragment.recyclerView.row(0)
        assertEquals("रू 30,000.0", first.text(R.id.textView99))
        assertEquals("रू 5,000.0", first.text(R.id.textView107))
        assertEquals("6", first.text(R.id.textView105))
        assertEquals("Medical treatment", first.text(R.id.textView87))
        first.performClick()
        idleUntil("the instalments") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = dialogList()
        assertEquals(6, list.adapter!!.itemCount)
        val green = ContextCompat.getColor(app, R.color.colorGreen)
        // The marker background must be a ColorDrawable for this cast; its colour tells paid from
        // pending.
        fun marker(i: Int) = (list.row(i).findViewById<View>(R.id.view23).background as ColorDrawable).color
        assertEquals("2024-03", list.row(1).text(R.id.textView111))
        assertEquals(green, marker(1))
        assertNotEquals(green, marker(2))
    }

    /**
     * The one loan is 1,00,000 at 12.0 over 12 months with an instalment of 8,884.88. Row 0 splits
     * that into 100000 × 12% / 12 = 1,000.0 interest and 7,884.88 principal, leaving 1,00,000 −
     * 7,884.88 = 92,115.12.
     */
    @Test
    fun loansShowTheServersScheduleAndRefreshOnPull() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_loan_details)
        val fragment = dashboard.shown<LoanDetailsFragment>()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the loans") { list.adapter!!.itemCount == 1 }
        val loan = list.row(0)
        assertEquals("रू 1,00,000.0", loan.text(R.id.textView95))
        assertEquals("12.0", loan.text(R.id.textView74))
        assertEquals("12 month(s).", loan.text(R.id.textView93))
        assertEquals("रू 8,884.88", loan.text(R.id.textView97))
        loan.performClick()
        idleUntil("the schedule") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val schedule = dialogList()
        assertEquals(12, schedule.adapter!!.itemCount)
        val instalment = schedule.row(0)
        assertEquals("रू 1,000.0", instalment.text(R.id.textView86))
        assertEquals("रू 7,884.88", instalment.text(R.id.textView82))
        assertEquals("रू 92,115.12", instalment.text(R.id.textView80))
        assertEquals("Paid", instalment.text(R.id.textView78))
        assertEquals("Pending", schedule.row(3).text(R.id.textView78))

        // A second loan of 12000 at rate 0.0 over 6 periods; with no interest the instalment is
        // 12000 / 6 = 2,000.0, checked on row 1 after the refresh.
        server.store().list("money", "loans").add(JsonObject().apply {
            addProperty("Id", 9); addProperty("EmployeeId", 102); addProperty("Date", "2024-05-01T00:00:00")
            addProperty("EffectiveDate", "2024-06-01T00:00:00"); addProperty("Principal", 12000.0)
            addProperty("InterestRate", 0.0); addProperty("LoanPeriod", 6); addProperty("PaidInstallments", 0)
        })
        pullToRefresh(fragment.requireView().findViewById(R.id.swipe_refresh))
        idleUntil("the new loan") { list.adapter!!.itemCount == 2 }
        assertEquals("रू 2,000.0", list.row(1).text(R.id.textView97))

        // With the server stopped the next refresh fails, and the fragment hides the list and
        // shows error_message.
        server.stop()
        pullToRefresh(fragment.requireView().findViewById(R.id.swipe_refresh))
        idleUntil("the error") { fragment.requireView().findViewById<View>(R.id.error_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads the private mListener field by reflection to trigger the refresh without a touch
        // gesture; renaming that field in the library breaks this helper.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * The second advance's three rows, 3,333.33 + 3,333.33 + 3,333.34, add to 10,000.00, with the
     * leftover paisa on the last row. The loan schedule must then pay off 1,00,000 exactly.
     */
    @Test
    fun emiSchedulesAddUpToWhatWasBorrowed() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_employee_advance)
        val advances = dashboard.shown<EmployeeAdvanceFragment>()
        idleUntil("the advances") { advances.adapter.itemCount == 2 }
        advances.recyclerView.row(1).performClick()
        idleUntil("its instalments") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val instalments = dialogList()
        assertEquals(listOf("रू 3,333.33", "रू 3,333.33", "रू 3,333.34"), (0..2).map { instalments.row(it).text(R.id.textView114) })
        // Kept so the wait below can tell the loan dialog apart, since getLatestDialog could still
        // return this one.
        val advanceDialog = ShadowDialog.getLatestDialog().apply { dismiss() }

        dashboard.open(R.id.nav_loan_details)
        val loans = dashboard.shown<LoanDetailsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the loans") { loans.adapter!!.itemCount == 1 }
        loans.row(0).performClick()
        idleUntil("the schedule") { ShadowDialog.getLatestDialog().let { it !== advanceDialog && it.isShowing } }
        val schedule = dialogList()
        // Turns "रू 92,115.12" into 92115.12 as a BigDecimal by dropping the prefix and grouping
        // commas, so sums compare without floating-point error.
        fun amount(row: View, id: Int) = row.text(id).removePrefix("रू ").replace(",", "").toBigDecimal()
        var balance = "100000".toBigDecimal()
        for (i in 0 until 12) {
            val row = schedule.row(i)
            assertEquals("${i + 1}", row.text(R.id.textView75))
            // Each row's total must equal its principal plus its interest exactly.
            assertEquals(amount(row, R.id.textView84), amount(row, R.id.textView82) + amount(row, R.id.textView86))
            balance -= amount(row, R.id.textView82)
            // compareTo ignores scale, so 0 and 0.00 match where BigDecimal equals would not.
            assertEquals(0, balance.compareTo(amount(row, R.id.textView80)))
        }
        assertEquals(0, balance.signum())
    }

    /**
     * gita (E103) has nothing on record, so all three screens show their empty messages and the
     * subtitle reads 0 statement(s).
     */
    @Test
    fun anEmployeeWithNothingOnRecordSeesTheMessageViews() {
        val dashboard = loginAs("gita", "gita@123")
        dashboard.open(R.id.nav_employee_advance)
        val advances = dashboard.shown<EmployeeAdvanceFragment>()
        idleUntil("the advances' message") { advances.noData.visibility == View.VISIBLE }
        dashboard.open(R.id.nav_loan_details)
        val loans = dashboard.shown<LoanDetailsFragment>().requireView()
        idleUntil("the loans' message") { loans.findViewById<View>(R.id.error_message).visibility == View.VISIBLE }
        assertTrue(dashboard.shows("Data is empty."))
        dashboard.open(R.id.nav_account_statement)
        val statement = dashboard.shown<AccountStatementFragment>()
        idleUntil("the statement's message") { statement.noDataFound.visibility == View.VISIBLE }
        assertTrue(dashboard.shows("[ E103 ] Gita Kumari Shrestha has no account statement(s)."))
        assertEquals("0 statement(s)", dashboard.supportActionBar!!.subtitle.toString())
    }

    @Test
    fun theStatementListsVouchersUnderTheHeaderWithTotals() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_account_statement)
        val fragment = dashboard.shown<AccountStatementFragment>()
        // Six items give seven adapter rows. Row 0 is the header, rows 1 to 5 are the five
        // vouchers the subtitle counts, and row 6 is the Total.
        idleUntil("the vouchers") { fragment.accountStatementAdapter.items.size == 6 }
        val list = fragment.accountStatementList
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("5 statement(s)", dashboard.supportActionBar!!.subtitle.toString())
        val first = list.row(1)
        assertEquals("JV-0012", first.text(R.id.textView132))
        assertEquals("-", first.text(R.id.textView141))
        assertEquals("45000.0", first.text(R.id.textView142))
        assertEquals("556677", list.row(2).text(R.id.textView139))
        val total = list.row(6)
        assertEquals("Total", total.text(R.id.textView137))
        // The Total row holds the column sums over the vouchers, 50000.0 and 93250.5.
        assertEquals("50000.0", total.text(R.id.textView141))
        assertEquals("93250.5", total.text(R.id.textView142))
    }

    /** The wallet screens as a person goes through them: gateways, then the payment, then what came of it. */
    private fun payThroughTheWallet(): PaymentActivity {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_payment_gateway)
        // The drawer item starts PaymentActivity; building it from that started intent keeps
        // whatever extras the dashboard put in.
        val wallet = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the gateways") { list.adapter!!.itemCount == 2 }
        assertEquals("Example Wallet", list.row(0).text(R.id.tvPaymentListName))
        // The click goes to textView65 inside the first gateway row, not to the row itself.
        list.row(0).findViewById<View>(R.id.textView65).performClick()
        idleUntil("the payment form") { wallet.supportFragmentManager.fragments.any { it is InitPaymentFragment && it.isResumed } }
        wallet.type(R.id.editMobile, "9841000000")
        wallet.type(R.id.editAmount, "500")
        wallet.type(R.id.editPin, "1234")
        wallet.click(R.id.btnNext)
        // Waits for both the server's record and a second fragment, so callers can read either
        // one.
        idleUntil("the server's answer") { payments().isNotEmpty() && wallet.supportFragmentManager.fragments.size > 1 }
        return wallet
    }

    @Test
    fun theUnpaidWalletServiceFailsThePaymentAndTheScreenSaysSo() {
        val wallet = payThroughTheWallet()
        assertEquals("Sorry! Payment Failed", wallet.result())
        val payment = payments().single()
        assertEquals("Failed", payment["Status"].asString)
        assertEquals(102, payment["EmployeeId"].asInt)
        assertEquals(500, payment["Amount"].asInt)
        assertEquals("9841000000", payment["MobileNo"].asString)
        assertEquals(1, payment["PaymentGateWay"].asInt)
    }

    /** The OTP form of a payment the paid service accepted, as the tests alone may have it. */
    private fun otpForm(): PaymentActivity {
        // Static switch read by the payment service; walletUnpaidAgain resets it so later tests
        // start unpaid.
        MoneyApi.paid = true
        val wallet = payThroughTheWallet()
        idleUntil("the OTP form") { wallet.supportFragmentManager.fragments.any { it is FinishPaymentFragment && it.isResumed } }
        return wallet
    }

    private fun PaymentActivity.confirm(otp: String, pin: String = "1234") {
        // Writes straight into the fields and clicks done, so each call validates the current OTP
        // and PIN.
        val finish = shown<FinishPaymentFragment>().requireView()
        finish.findViewById<TextView>(R.id.et_finish_payment_otp).text = otp
        finish.findViewById<TextView>(R.id.et_finish_payment_pin).text = pin
        finish.findViewById<View>(R.id.btn_finish_payment_done).performClick()
    }

    private fun PaymentActivity.result(): String {
        // The result fragment must be resumed, not only added, before its text is read.
        idleUntil("the result") { supportFragmentManager.fragments.any { it is PaymentResultFragment && it.isResumed } }
        return shown<PaymentResultFragment>().requireView().text(R.id.textView67)
    }

    @Test
    fun aPaidServiceTakesTheOtpAndPinAndThePaymentIsMade() {
        val wallet = otpForm()
        // The OTP is taken from the server's record, so the code sent matches what the service
        // expects.
        wallet.confirm(payments().single()["OTP"].asString)
        assertEquals("Congratulation! Payment Successful", wallet.result())
        assertEquals("Paid", payments().single()["Status"].asString)
    }

    @Test
    fun theConfirmationChecksTheOtpThenTheUnpaidServiceFailsItOnScreen() {
        val wallet = otpForm()
        wallet.confirm("12345")
        assertEquals("Please enter valid OTP", wallet.shown<FinishPaymentFragment>().tilOTP.error)
        wallet.confirm("123456", pin = "12")
        assertEquals("Please enter valid PIN", wallet.shown<FinishPaymentFragment>().tilPIN.error)
        MoneyApi.paid = false
        wallet.confirm(payments().single()["OTP"].asString)
        assertEquals("Sorry! Payment Failed", wallet.result())
        assertEquals("AwaitingOtp", payments().single()["Status"].asString)
    }

    /**
     * Runs even after a failed test, so a test that set paid cannot carry it into others.
     */
    @After
    fun walletUnpaidAgain() {
        MoneyApi.paid = false
    }
}
