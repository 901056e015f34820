// Stand-in for TrueTime (com.instacart.library.truetime, not served): only the members the app calls.
// No network time is fetched here, so it never reports itself initialized and the app keeps the device clock.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private static Long offsetMillis;

    public static boolean isInitialized() {
        return offsetMillis != null;
    }

    public static Date now() {
        if (offsetMillis == null) throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        return new Date(System.currentTimeMillis() + offsetMillis);
    }
}
