/*
 * Handles incoming push notifications by sending a local broadcast with action
 * "update-notification" to receivers in the same process. If no application instance is available,
 * the notification is ignored.
 */
package app.notify.broadcast

import android.annotation.SuppressLint
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import np.net.dynamic.hrm.App

class BroadcastNotifier : OneSignal.NotificationReceivedHandler {
    @SuppressLint("LogNotTimber")
    override fun notificationReceived(table: OSNotification) {
        val app = App.getApplication()
        if (app != null) {
            val broadcaster =
                LocalBroadcastManager.getInstance(app)
            val intent = Intent("update-notification")
            broadcaster.sendBroadcast(intent)
        }
    }
}
