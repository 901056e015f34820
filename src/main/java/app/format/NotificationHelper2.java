/*
 * Helpers for posting status bar notifications. stripHtml reduces HTML to plain text. Builder
 * gathers options in public fields, then turns them into a NotificationCompat builder and, on
 * Android O and later, a notification channel. Callers set the fields, call configure(), then call
 * show(id) to post or build() to get the Notification. configure reads every field, so changes
 * made after it take effect only when it is called again.
 */
package app.format;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.log.AppLog;

import np.net.dynamic.hrm.goodLife.R;

public class NotificationHelper2 {

    /**
     * Parses the markup and returns only its text with the tags dropped; for example "<b>Hi</b>
     * there" gives "Hi there".
     */
    public static String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    public static class Builder {

        public Context context;
        public String title;
        public String text;
        public String channelId;
        public String channelName;

        /**
         * With these defaults the channel vibrates but stays silent, and every update to the same
         * notification alerts again.
         */
        public boolean alertOnlyOnce = false;
        public boolean playSound = false;
        public boolean vibrate = true;
        public PendingIntent contentIntent;

        public NotificationManager notificationManager;
        public NotificationCompat.Builder builder;

        public Builder(Context context) {
            // Keeps the application context, so a builder held for later does not retain an
            // Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * If configure() was never called, notificationManager is null and nothing is posted.
         */
        public void show(int id) {
            AppLog.rootTree.v("body :: %s", text);
            if (notificationManager != null)
                notificationManager.notify(id, builder.build());
        }

        /**
         * configure() must run first: before it, builder is null and this throws
         * NullPointerException.
         */
        public Notification build() {
            return builder.build();
        }

        public Builder configure() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            // the small icon is the one shown in the status bar
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle(title);

            builder.setContentText(text);
            builder.setAutoCancel(true);// auto cancel on click
            builder.setOnlyAlertOnce(alertOnlyOnce);
            builder.setContentIntent(contentIntent);
            // Per-notification vibration and sound are cleared. Below Android O the notification
            // therefore neither vibrates nor sounds, whatever vibrate and playSound say; on O and
            // later the channel settings below decide.
            builder.setVibrate(null);
            builder.setSound((Uri) null);


            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Default importance lets the channel sound or vibrate, still without heads-up;
                // otherwise low importance posts silently.
                int importance = (vibrate || playSound) ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
                // Android keeps the first settings registered for a channel id. Creating it again
                // with the same id does not change its importance, sound or vibration, so changed
                // flags need a new channelId.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                builder.setChannelId(channelId);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                if (vibrate) {
                    notificationChannel.enableVibration(true);
                    // Values alternate off and on durations in milliseconds: a 100 ms wait comes
                    // first, then a 200 ms buzz, and so on.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                } else {
                    notificationChannel.enableVibration(false);
                    // Vibration is disabled and the pattern holds a single zero entry.
                    notificationChannel.setVibrationPattern(new long[]{0});
                }
                if (!playSound) {
                    // When playSound is true the channel keeps its default sound.
                    notificationChannel.setSound(null, null);
                }
                // getSystemService can return null. In that case no channel is registered, and
                // show() also posts nothing.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            return this;
        }
    }

}
