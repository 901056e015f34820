package app.binding

import android.app.Application
import android.content.Intent
import app.format.NotificationHelper
import app.log.AppLog
import app.notify.broadcast.BroadcastNotifier
import com.onesignal.OneSignal
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.ui.SplashScreenActivity
import timber.log.Timber

/**
 * Sets up, once at start, what the rest of the app expects to be set up: the database, the
 * notification helper's context, logging and push notifications.
 */
object AppInitializer {

    fun start(app: Application) {
        AppDatabase.init(app)
        NotificationHelper.context = app

        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        AppLog.trees = arrayOf(TimberTree)

        // A received push refreshes the unread count; an opened one goes through the start screen
        // to the dashboard with its route code, as a launch from the notification does.
        OneSignal.startInit(app)
            .setNotificationReceivedHandler(BroadcastNotifier())
            .setNotificationOpenedHandler { result ->
                val data = result.notification.payload.additionalData
                val intent = Intent(app, SplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("Broad.NotificationReceived", data?.optInt("Broad.NotificationReceived", -1) ?: -1)
                    .putExtra("employee_id", data?.optInt("employee_id", -1) ?: -1)
                app.startActivity(intent)
            }
            .init()
    }

    /** Hands AppLog's calls to Timber. */
    private object TimberTree : AppLog.Tree() {
        override fun v(message: String?, vararg args: Any?) = Timber.tag(explicitTag.get()).v(message, *args)

        override fun d(message: String?, vararg args: Any?) = Timber.tag(explicitTag.get()).d(message, *args)

        override fun i(message: String?, vararg args: Any?) = Timber.tag(explicitTag.get()).i(message, *args)

        override fun w(message: String?, vararg args: Any?) = Timber.tag(explicitTag.get()).w(message, *args)

        override fun e(t: Throwable?, message: String?, vararg args: Any?) =
            Timber.tag(explicitTag.get()).e(t, message, *args)

        override fun wtf(t: Throwable?, message: String?, vararg args: Any?) =
            Timber.tag(explicitTag.get()).wtf(t, message, *args)
    }
}
