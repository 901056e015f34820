/*
 * Runs the splash screen until it starts the next activity and checks which screen a new user and
 * a remembered user reach. The new-user test also checks that the GPS interval from the server is
 * stored in milliseconds, then draws the log-in screen into a bitmap and writes it as a PNG. The
 * class runs in native graphics mode, which the drawing needs.
 */
package np.net.dynamic.hrm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.ui.SplashScreenActivity
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** J1, and the README's start command: the launcher runs its course; the screen it reaches is saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    /**
     * Returns the class of the first activity the splash starts, so callers can compare it with an
     * activity class.
     */
    private fun runSplash(): Class<*> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        idleUntil("the splash to move on") {
            // Each check moves the main looper's clock one second forward, so any timed delay in
            // the splash elapses while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        return Class.forName(next!!.component!!.className)
    }

    @Test
    fun aNewUserIsLedToTheLogInScreen() {
        assertEquals(LoginActivity::class.java, runSplash())
        // the GPS interval the server gives is stored for the location updates
        assertEquals(TimeUnit.MINUTES.toMillis(server.store().area("location").get("GPSIntervalMinutes").asLong),
            AppPreferences().getLong("KUI.key"))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Idling before drawing lets the layout run, which gives the decor view the width and
        // height the bitmap is made from.
        shadowOf(Looper.getMainLooper()).idle()
        val root = login.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The canvas is filled with white first, so any area the views leave undrawn shows white
        // in the image.
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        File("target/screenshots").mkdirs()
        File("target/screenshots/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aRememberedUserGoesStraightToTheDashboard() {
        // A remembered log-in leaves a stored session, which sends the splash straight to the
        // dashboard.
        loginAs("hari", "hari@123", remember = true)
        assertEquals(DashboardActivity::class.java, runSplash())
    }
}
