/*
 * On an Anko async task, tells the leave request DAO to set the status for key to true.
 */
package app.repository

import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

internal class StatusUpdateAction(
    private val store: LeaveRequestRepository,
    private val key: String
) : (AsyncContext<Any>) -> Unit {
    override fun invoke(p1: AsyncContext<Any>) {
        store.leaveRequestDao.updateStatusToTrue(key)
    }
}
