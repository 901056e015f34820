// Stand-in for OneSignal 3.x's OSNotificationPayload (push SDK not served): title, body and additional data.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OneSignal's real payload also has fields such as notificationID and launchURL, which are absent
 * here.
 */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;

    OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("body", body);
            json.put("additionalData", additionalData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    static OSNotificationPayload from(JSONObject json) {
        return new OSNotificationPayload(json.optString("title"), json.optString("body"), json.optJSONObject("additionalData"));
    }
}
