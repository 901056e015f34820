/*
 * Marks one entry read by passing it alone to updateLogs, observed by the fragment's
 * bulkReadObserver, which then refetches the list.
 */
package app.notification.log

import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko

class NotificationItemReadListener(
    private val fragment: NotificationLogFragment
) :
    NotificationLogAdapter.MarkAsReadListener {

    override fun onMarkAsRead(item: NotificationLogPoko, position: Int) {
        fragment.viewModel.updateLogs(arrayListOf(item))
            .observe(fragment.viewLifecycleOwner, fragment.bulkReadObserver)
    }

}
