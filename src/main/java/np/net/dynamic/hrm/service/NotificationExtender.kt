/*
 * Handles each incoming OneSignal notification by displaying it through BodyDecodingInterceptor
 * and then sending a local "NotificationReceived" broadcast.
 */
package np.net.dynamic.hrm.service

import android.content.Intent
import app.format.AppUtils
import app.sync.tasks.BodyDecodingInterceptor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class NotificationExtender : NotificationExtenderService() {
    override fun onNotificationProcessing(result: OSNotificationReceivedResult): Boolean {

        val overrideSettings = NotificationExtenderService.OverrideSettings()
        overrideSettings.extender = BodyDecodingInterceptor(result)

        // Shown once, with the decoded body.
        displayNotification(overrideSettings)

        val localIntent = Intent("NotificationReceived")
        // Broadcasts the Intent to receivers in this app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

        // Returning true tells OneSignal not to display its own copy; that happens only when the
        // stored login is not a valid user.
        return !AppUtils.getLoginResponse().isValidUser()
    }
}
