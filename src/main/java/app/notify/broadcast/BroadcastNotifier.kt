package app.notify.broadcast

import android.annotation.SuppressLint
import android.content.Intent
import np.net.dynamic.hrm.App
import r.e.d2
import r.e.e1

/**
 * When called back, sends an "update-notification" intent. Nothing is sent if no application
 * instance exists.
 */
class BroadcastNotifier : d2.s_2 {
    @SuppressLint("LogNotTimber")
    override fun a(table: e1) {
        val app = App.getApplication()
        if (app != null) {
            val broadcaster =
                q.s.a.a.a(app)
            val intent = Intent("update-notification")
            broadcaster.a(intent)
        }
    }
}
