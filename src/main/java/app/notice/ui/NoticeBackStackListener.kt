/*
 * Restores the notice list title on the hosting NoticeActivity whenever a back stack change leaves
 * the stack empty.
 */
package app.notice.ui

import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.temp.notice.NoticeActivity

import androidx.fragment.app.FragmentManager

class NoticeBackStackListener
(
    private val activity: NoticeActivity
) : FragmentManager.OnBackStackChangedListener
{


    override fun onBackStackChanged()
    {
        // A change that leaves entries on the stack does not touch the title.
        val fragmentManager = activity.supportFragmentManager
        // back stack is empty again: restore the list title
        if(fragmentManager.backStackEntryCount == 0)
            activity.setTitle(R.string.frag_title_request_notice)
    }
}
