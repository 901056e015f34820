// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): employee travel and grievances.
package standin.api;

import standin.HrServer;
import standin.Store;

/** Area "travel" (state seeded from data/travel.json): employee travel and grievances (issue 11). */
public final class TravelApi {
    private TravelApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
    }
}
