package np.net.dynamic.hrm.ui.temp.notice

import android.os.Bundle
import app.notice.ui.NoticeBackStackListener
import app.notice.ui.NoticeFragment
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.BaseActivity

/**
 * Hosts the notice list (drawer "Notices" and the notification log's "Notice" entries).
 */
class NoticeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        setTitle(R.string.frag_title_request_notice)
        supportFragmentManager.addOnBackStackChangedListener(NoticeBackStackListener(this))

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = NoticeFragment()
            fragment.containerId = R.string.frag_title_request_notice
            supportFragmentManager.beginTransaction()
                .replace(R.id.notice_fragment_host, fragment)
                .commit()
        }
    }
}
