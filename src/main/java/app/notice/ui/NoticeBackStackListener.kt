package app.notice.ui

import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.temp.notice.NoticeActivity

import q.n.d.p_2

/**
 * Bound to one NoticeActivity; the title resets only when the count checked below is zero.
 */
class NoticeBackStackListener
(
    private val activity: NoticeActivity
) : p_2.f
{


    override fun a()
    {
        val fragmentManager = activity.d()
        // back stack is empty again: restore the list title
        if(fragmentManager.g() == 0)
            activity.setTitle(R.string.frag_title_request_notice)
    }
}
