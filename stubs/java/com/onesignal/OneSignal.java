// Stand-in for the OneSignal 3.x push SDK (com.onesignal, not served; a push service is not rebuilt): only the
// members the app calls, plus deliver/open, through which this stand-in hands a push to the app as the service would.
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;

public class OneSignal {
    static final String EXTENDER_ACTION = "com.onesignal.NotificationExtender";
    static final String EXTRA_PAYLOAD = "onesignal_data";

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    static Context appContext;
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public void init() {
            appContext = context;
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    /** The device's tags, kept on the device: this stand-in has no push server to send them to. */
    private static SharedPreferences tags() {
        return appContext.getSharedPreferences("onesignal_tags", Context.MODE_PRIVATE);
    }

    public static void sendTags(String json) {
        try {
            JSONObject object = new JSONObject(json);
            SharedPreferences.Editor editor = tags().edit();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, object.getString(key));
            }
            editor.apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void deleteTags(Collection<String> keys) {
        SharedPreferences.Editor editor = tags().edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    /**
     * A push arrives: as the service does, it starts the app's NotificationExtenderService (the service the
     * manifest declares for action com.onesignal.NotificationExtender) with the payload.
     */
    public static void deliver(Context context, String title, String body, JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload(title, body, additionalData);
        Intent intent = new Intent(EXTENDER_ACTION).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload.toJSONObject().toString());
        context.startService(intent);
    }

    static void notifyReceived(OSNotificationPayload payload) {
        if (receivedHandler != null) receivedHandler.notificationReceived(new OSNotification(payload));
    }

    /** The user opens a displayed notification: the app's opened handler gets it. */
    public static void open(Context context, JSONObject payloadJson) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(OSNotificationPayload.from(payloadJson))));
        }
    }
}
