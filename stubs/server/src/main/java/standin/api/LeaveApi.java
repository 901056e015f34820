// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): leave types, requests, approval and balance.
package standin.api;

import standin.HrServer;
import standin.Store;

/** Area "leave" (state seeded from data/leave.json): leave types, requests, approval and balance (issue 6). */
public final class LeaveApi {
    private LeaveApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
    }
}
