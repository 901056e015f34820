/*
 * Drives the app's main screens end to end against the test server held by the base class. Each
 * test logs in through loginAs and then works the dashboard through its drawer items. It waits on
 * the condition given to idleUntil for network answers, and reads results from the views, from
 * Robolectric's records of started activities, dialogs and toasts, and from the server's store.
 * Some tests first replace a server route so that it counts requests or throws, to cover failing
 * or skipped calls.
 */
package np.net.dynamic.hrm

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.format.LanguageHelper
import app.session.prefs.AppPreferences
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.onesignal.OneSignal
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.NotificationExtender
import np.net.dynamic.hrm.ui.SplashScreenActivity
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import np.net.dynamic.hrm.ui.settings.SettingsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.HrServer

/** J2 to J8: log-in, the dashboard, log-out, settings, profile, password and push notifications. */
class ShellTest : AppTest() {
    /**
     * Reads whether a drawer menu item is visible, which is how the dashboard shows or hides the
     * features an employee may use.
     */
    private fun DashboardActivity.visible(item: Int) = findViewById<NavigationView>(R.id.nav_view).menu.findItem(item).isVisible

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        giveLocationFix()
        login.type(R.id.lf_user_input, "hari")
        login.type(R.id.lf_pass_input, "wrong")
        login.click(R.id.lf_login)
        // The snackbar's text view exists only once the server has answered, so the test waits for
        // it before reading its text.
        idleUntil("the message") { login.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Invalid user name or password", login.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // No activity was started, so a failed log-in keeps the user on the log-in screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun theDashboardShowsTheEmployeeAndTheFeaturesTheyMayUse() {
        val dashboard = loginAs("hari", "hari@123")
        val header = dashboard.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Hari Prasad Koirala", header.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("hari.koirala@example.com", header.findViewById<TextView>(R.id.header_subtitle).text.toString())
        fun ImageView.photoWidth() = (drawable as? BitmapDrawable)?.bitmap?.width
        // Both the drawer header's image and the dashboard's image must hold a bitmap 48 pixels
        // wide, which tells the downloaded photo apart from any placeholder.
        idleUntil("his photo from the server") { listOf(header.findViewById<ImageView>(R.id.imageView), dashboard.findViewById(R.id.imageView3)).all { it.photoWidth() == 48 } }
        assertEquals("Attendance", dashboard.supportActionBar!!.title.toString())
        assertTrue(dashboard.visible(R.id.nav_request_asset))
        assertFalse(dashboard.visible(R.id.nav_my_employees))
        assertFalse(dashboard.visible(R.id.nav_leave_approval))
        // The badge starts at 2 from the unread notifications the server holds for this employee.
        idleUntil("the unread count") { dashboard.findViewById<TextView>(R.id.notification_badge)?.text == "2" }
    }

    @Test
    fun featuresTheServerTurnsOffAndSupervisorItemsAreHidden() {
        var asked = 0
        // The root path now answers with a failure and counts each request, so the final check
        // shows whether either dashboard fetched it.
        server.route("GET /") { asked++; HrServer.common(false, "no photo here") }
        val gita = loginAs("gita", "gita@123")
        val photos = listOf(gita.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<ImageView>(R.id.imageView), gita.findViewById(R.id.imageView3))
        // Both photo views still hold a drawable even though no photo is fetched.
        assertTrue(photos.all { it.drawable != null })
        assertFalse(gita.visible(R.id.nav_request_asset))
        assertFalse(gita.visible(R.id.nav_pay_slip))
        assertTrue(gita.visible(R.id.nav_leave_request))
        // The first dashboard is finished before the second log-in, so the checks that follow read
        // only the second one.
        gita.finish()
        val ram = loginAs("ram", "ram@123")
        assertTrue(ram.visible(R.id.nav_my_employees))
        assertTrue(ram.visible(R.id.nav_leave_approval))
        // A count of zero means neither log-in requested the root path.
        assertEquals(0, asked)
    }

    @Test
    fun theDashboardOpensWhenTheFeatureListFailsOnTheFirstLogIn() {
        // Any call to the feature list now throws on the server, so the log-in gets no feature
        // list.
        server.route("POST /api/Employee/FeaturesList") { throw IllegalStateException("feature list down") }
        val dashboard = loginAs("hari", "hari@123")
        assertEquals("Attendance", dashboard.supportActionBar!!.title.toString())
    }

    @Test
    fun backOnTheLastScreenAsksBeforeLeaving() {
        loginAs("hari", "hari@123").onBackPressed()
        // Idling lets the back press show its confirmation dialog before the rotation.
        shadowOf(Looper.getMainLooper()).idle()
        // a rotation restores the dialog without its listener: it goes, and back asks again
        val dashboard = dashboardController.recreate().get()
        assertNull(dashboard.supportFragmentManager.findFragmentByTag("NeutralDialogFragment"))
        dashboard.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After the recreation, the dialog the second back press opened is the latest one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(dashboard.isFinishing)
        // The negative button confirms leaving, so the activity finishes only after this click.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun logOutClearsTheSessionAndShowsTheLogInScreen() {
        // Logging in with remember set means the check that follows shows log-out clearing that
        // flag, not merely leaving it unset.
        val dashboard = loginAs("hari", "hari@123", remember = true)
        dashboard.open(R.id.nav_send)
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertEquals("", AppPreferences().getString("LF.login.model"))
        assertFalse(AppPreferences().getBoolean("SP.remember_user"))
    }

    @Test
    fun theLanguageSettingSwitchesDatesToBs() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_settings)
        // The settings screen is built from the intent the dashboard started, so it gets the same
        // extras the app passes.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        assertFalse(LanguageHelper.isNepali())
        settings.findViewById<View>(R.id.settings_language_nepali).performClick()
        assertTrue(LanguageHelper.isNepali())
    }

    @Test
    fun theProfileShowsTheLoggedInEmployee() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_profile)
        assertEquals("Profile", dashboard.supportActionBar!!.title.toString())
        assertEquals("Hari Prasad Koirala", dashboard.findViewById<TextView>(R.id.fp_txtName).text.toString())
        assertEquals("Sales Officer", dashboard.findViewById<TextView>(R.id.fp_txtDesignation).text.toString())
    }

    @Test
    fun changingThePasswordChecksTheFieldsAndTheOldPassword() {
        val dashboard = loginAs("hari", "hari@123")
        dashboard.open(R.id.nav_change_pwd)
        val dialog = ShadowDialog.getLatestDialog()
        fun field(id: Int) = dialog.findViewById<TextInputLayout>(id)
        // Each send idles the main looper so that validation and any posted server answer run
        // before the next check.
        fun send() { dialog.findViewById<View>(R.id.cpfChangePassword).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        // An empty form is sent first, which must flag the current-password field as required.
        send()
        assertEquals("This field is required.", field(R.id.cpfPasswordCurrent).error)
        field(R.id.cpfPasswordCurrent).editText!!.setText("hari@123")
        field(R.id.cpfPasswordOne).editText!!.setText("new@123")
        field(R.id.cpfPasswordTwo).editText!!.setText("other")
        // Differing new passwords must be caught before anything reaches the server.
        send()
        assertEquals("Passwords do not match.", field(R.id.cpfPasswordOne).error)
        field(R.id.cpfPasswordTwo).editText!!.setText("new@123")
        send()
        idleUntil("the server's answer") { ShadowToast.getTextOfLatestToast() == "Password changed successfully." }
        // Employee 102 is the account logged in here, and the server's store must now hold the new
        // password.
        assertEquals("new@123", server.store().employee(102).get("Password").asString)
    }

    @Test
    fun aPushRefreshesTheBadgeAndOpensItsScreen() {
        val dashboard = loginAs("hari", "hari@123")
        idleUntil("the unread count") { dashboard.findViewById<TextView>(R.id.notification_badge)?.text == "2" }
        // the server logs a new notification for hari, and the push service delivers it
        val logged = server.store().list("docs", "notifications").first { it.asJsonObject.get("EmployeeId").asInt == 102 }.asJsonObject.deepCopy()
        // A fresh AutoId and IsRead set to false make the copy a second unread entry, so the count
        // goes from 2 to 3.
        logged.addProperty("AutoId", "2001")
        logged.addProperty("IsRead", false)
        server.store().list("docs", "notifications").add(logged)
        // The extra data carries a value that must come back in the intent of the screen the
        // notification opens.
        OneSignal.deliver(app, "Leave approved", "<b>Your leave</b> is approved", JSONObject().put("Broad.NotificationReceived", 86))
        // The service is built from the started-service intent with the extender's action, so it
        // runs on what the delivery produced.
        Robolectric.buildService(NotificationExtender::class.java, startedService { it.action == "com.onesignal.NotificationExtender" })
            .create().startCommand(0, 1)
        idleUntil("the badge to refresh") { dashboard.findViewById<TextView>(R.id.notification_badge).text == "3" }
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The body was sent with HTML tags, and the notification shows them stripped.
        assertEquals("Your leave is approved", shadowOf(shown).contentText.toString())
        // Sending the notification's content intent stands in for the user tapping it.
        shown.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, opened.component!!.className)
        assertEquals(86, opened.getIntExtra("Broad.NotificationReceived", -1))
    }
}
