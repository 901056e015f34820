package np.net.dynamic.hrm.service

import android.content.Intent
import app.format.AppUtils
import app.sync.tasks.BodyDecodingInterceptor
import r.e.c0
import r.e.g1
import r.e.j1
import r.e.q_2

class NotificationExtender : c0() {
    override fun a(result: j1): Boolean {

        val overr = c0.a()
        overr.a = BodyDecodingInterceptor(result)

        // The setup runs only while m_2 is null; later calls reuse the existing m_2.
        if (m_2 == null) {
            val request = q_3
            if (request?.b != null) {
                overr.b = request.b
            }
            m_2 = g1()

            val generationJob = c()
            generationJob.l = overr
            m_2.a = q_2.a(generationJob)
        }

        val localIntent = Intent("NotificationReceived")
        // Broadcasts the Intent to receivers in this app.
        q.s.a.a.a(this).a(localIntent)

        // The broadcast above is sent either way. This returns true only when the stored login is
        // not a valid user.
        return !AppUtils.getLoginResponse().isValidUser()
    }
}
