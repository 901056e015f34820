/*
 * Builds and posts one notification, using the shared application context and the values a caller
 * sets on an instance first. The caller fills dataMap with "title", "body", "channel_name" and
 * "channel_id"; a missing key throws. The caller also sets kClass, and can optionally set the led
 * fields. On Android O and above, the channel is created before posting. Tapping the notification
 * opens the dashboard, with kClass's parent activities beneath it on the back stack.
 */
package app.format

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import timber.log.Timber
import kotlin.reflect.KClass

@SuppressLint("StaticFieldLeak")
class NotificationHelper {
    companion object {
        /**
         * Must be set before any showNotification call. As a lateinit, it throws if read unset.
         */
        lateinit var context: Application
    }
    val dataMap = HashMap<String, String>()

    lateinit var kClass: KClass<*>
    var ledEnabled = false
    var ledBlink = false
    var ledOnMs = 0
    var ledColor = 0

    /**
     * Each call posts with id 0, so a new notification replaces the one shown before it.
     */
    fun showNotification() {
        val title = dataMap["title"]!!
        val body = dataMap["body"]!!
        val channelName = dataMap["channel_name"]!!
        val channelId = dataMap["channel_id"]!!
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel with an id that already exists does not make a duplicate, so this can
        // run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        Timber.i("Going to Dashboard")

        val intent = Intent(context, DashboardActivity::class.java)
        // back stack: the parents of kClass, then the dashboard on top
        val pendingIntent = TaskStackBuilder.create(context)
            .addParentStack(kClass.java)
            .addNextIntent(intent)
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            context
        )
            .setSmallIcon(R.drawable.ic_sync_white_24dp)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, R.drawable.logo
                )
            )
            .setColor(ContextCompat.getColor(context, R.color.colorGreen))
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)

        if (ledEnabled) {
            // The builder reads these as maximum, current progress and indeterminate. For example,
            // ledColor 100 with ledOnMs 40 shows a bar that is 40 percent full.
            notificationBuilder.setProgress(ledColor, ledOnMs, ledBlink)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationBuilder.setChannelId(channelId)

        val notification = notificationBuilder.build()
        // Assigning the flags directly replaces any flags the builder set.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE

        // not clearable while the progress has not reached its maximum
        if (ledColor != ledOnMs)
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_NO_CLEAR

        notificationManager.notify(0, notification)

    }
}
