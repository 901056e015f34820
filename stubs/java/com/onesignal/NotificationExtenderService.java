// Stand-in for OneSignal 3.x's NotificationExtenderService (push SDK not served): the app's subclass is started
// with each push; onNotificationProcessing may override the display, then the received handler is told.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {
    private static final String CHANNEL = "onesignal_default";
    private static int nextId = 1;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private OSNotificationPayload current;
    private boolean displayed;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            current = OSNotificationPayload.from(new JSONObject(intent.getStringExtra(OneSignal.EXTRA_PAYLOAD)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        displayed = false;
        // Here onNotificationProcessing runs on the main thread inside onStartCommand, unlike
        // OneSignal 3.x, whose extender service calls it on a background thread.
        boolean handled = onNotificationProcessing(new OSNotificationReceivedResult(current));
        if (!handled && !displayed) displayNotification(null);
        OneSignal.notifyReceived(current);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Shows the current push once; tapping it opens it through OneSignal.open. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        if (displayed) return null;
        displayed = true;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = overrideSettings != null && overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : nextId++;
        Intent open = new Intent(this, NotificationOpenedReceiver.class)
                .putExtra(OneSignal.EXTRA_PAYLOAD, current.toJSONObject().toString());
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(current.title)
                .setContentText(current.body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | immutable));
        if (overrideSettings != null && overrideSettings.extender != null) builder.extend(overrideSettings.extender);
        manager.notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
