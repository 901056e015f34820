/*
 * Forwards each content click from the adapter to the fragment's onNotificationClicked, which the
 * with block brings into scope from its companion object.
 */
package app.notification.log

import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko

class NotificationItemClickListener(
    private val fragment: NotificationLogFragment
) : NotificationLogAdapter.ContentClickListener {

    override fun onContentClick(item: NotificationLogPoko, position: Int) {
        with(NotificationLogFragment) {
            fragment.onNotificationClicked(item)
        }
    }

}
