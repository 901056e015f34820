// Stand-in for OneSignal 3.x's receiver of taps on its notifications (push SDK not served): hands the opened push
// to the app's opened handler.
package com.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            OneSignal.open(context, new JSONObject(intent.getStringExtra(OneSignal.EXTRA_PAYLOAD)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
