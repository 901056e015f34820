// Stand-in for OneSignal 3.x's OSNotificationOpenResult (push SDK not served).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
