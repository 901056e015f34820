// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): expense claims and monthly expense claims.
package standin.api;

import standin.HrServer;
import standin.Store;

/** Area "expense" (state seeded from data/expense.json): expense claims and monthly expense claims (issue 10). */
public final class ExpenseApi {
    private ExpenseApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
    }
}
