// Stand-in for OneSignal 3.x's OSNotification (push SDK not served).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
