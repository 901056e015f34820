/*
 * Ignores every item click; the fragment sets it as the adapter's clickListener.
 */
package app.notification.log

import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko

class NotificationItemNoOpListener : BaseListAdapter.OnItemClickListener<NotificationLogPoko> {

    override fun onItemClick(item: NotificationLogPoko, position: Int) = Unit

}
