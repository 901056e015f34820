/*
 * Clears the user's session, then restarts the app at the login screen with a fresh task. It first
 * removes the notification tags, then drops the saved login model and turns off remember-user.
 * Only after that is the current activity finished and the login screen started without an
 * animation.
 */
package app.format

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.session.prefs.AppPreferences
import com.onesignal.OneSignal
import np.net.dynamic.hrm.ui.login.LoginActivity
import timber.log.Timber

object LogoutHelper {

    fun logout(activity: Activity?) {
        OneSignal.deleteTags(listOf("Branch", "EmpCode", "Department"))

        AppPreferences.apply {
            // The removal uses commit, so it is written before the login screen starts.
            sharedPreferences.edit().remove("LF.login.model").commit()

            AppPreferences().let {
                it.putBoolean("SP.remember_user", false)
            }
        }
        if (activity != null) {
            // a fragment host is replaced by the activity it is attached to
            val host: Any = activity
            val activity = if (host is Fragment) host.activity else activity
            val intent = Intent(activity, LoginActivity::class.java)
            // Together with NEW_TASK, CLEAR_TASK removes every activity in the task, so Back
            // cannot return to the signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK

            if (activity != null) {
                activity.finish()
            }
            Timber.i("finishing : $activity")
            if (activity != null) {
                activity.startActivity(intent)
            }
            if (activity != null) {
                // Passing 0 for both animations makes the switch to the login screen instant.
                activity.overridePendingTransition(0, 0)

            }
        }
    }
}
