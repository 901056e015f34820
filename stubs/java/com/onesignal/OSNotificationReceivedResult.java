// Stand-in for OneSignal 3.x's OSNotificationReceivedResult (push SDK not served).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
