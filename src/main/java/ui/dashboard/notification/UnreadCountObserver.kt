package ui.dashboard.notification

import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity

/**
 * Shows the unread count that NotificationCountCallback posted on the dashboard's badge.
 */
class UnreadCountObserver(private val activity: DashboardActivity) :
    Observer<ResponseWrapper<List<NotificationLogPoko>>> {
    override fun onChanged(value: ResponseWrapper<List<NotificationLogPoko>>) {
        if (value.wasSuccessful()) activity.setNotificationCount(value.msg)
    }
}
