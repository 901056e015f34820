/*
 * Refetches the notification list on pull-to-refresh and delivers the result to the fragment's
 * listObserver, tied to the view lifecycle.
 */
package app.notification.log

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(
    private val fragment: NotificationLogFragment
) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.getNotificationLogs().observe(fragment.viewLifecycleOwner,
            fragment.listObserver)
    }

}
