/*
 * Marks a stack of notification logs as read, one at a time. advanceStack pops the next item into
 * current and launches UpdateNextCoroutine, whose finally block calls advanceStack again, so the
 * steps run in sequence until the stack is empty.
 */
package app.notification.log

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.network.ApiEndpoints
import java.util.Stack

class NotificationRepository(
    val database: AppDatabase,
    val apiEndpoints: ApiEndpoints
) {

    /**
     * The IO dispatcher keeps each step's network and database work off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    fun advanceStack() {
        if (stack.isEmpty()) {
            Timber.d("updateNextFromStack() operation has finished execution.")
            current = null
            isRunning = false

            // Posted once, when the stack runs out, with updatedLogs, which holds each item that
            // passed through UpdateNextCoroutine whether or not its update succeeded.
            resultLiveData.postValue(ResponseWrapper.prepareSuccess(updatedLogs))

        } else {
            current = stack.pop()
            Timber.d("updateNextFromStack(${current!!.uuid})")

            scope.launch(Dispatchers.IO) {
                UpdateNextCoroutine(this@NotificationRepository).run()
            }
        }
    }

    var isRunning = false
    var current: NotificationLogPoko? = null
    var stack = Stack<NotificationLogPoko>()
    var updatedLogs = ArrayList<NotificationLogPoko>()
    val resultLiveData = SingleEventLiveData<ResponseWrapper<ArrayList<NotificationLogPoko>>>()

    init {
        database.notificationLogDao()
    }

}
