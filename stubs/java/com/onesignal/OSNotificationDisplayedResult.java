// Stand-in for OneSignal 3.x's OSNotificationDisplayedResult (push SDK not served).
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;

    OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}
