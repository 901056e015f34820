package ui.dashboard.notification

import app.notification.log.NotificationLogViewModel
import kotlinx.coroutines.CoroutineScope
import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.NotificationLogParam
import java.io.IOException

/**
 * Fetches the employee's notification log and posts it to data: the dashboard counts the unread
 * ones for its badge.
 */
class FetchNotificationLogsCoroutine(
    private val viewModel: NotificationLogViewModel,
    private val param: NotificationLogParam,
    private val data: SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.getApiEndpoints().getEmployeeNotifications(param)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                data.postValue(ResponseWrapper.prepareSuccess(body.map(viewModel::toNotificationLogPoko)))
            } else {
                data.postValue(ResponseWrapper.prepareFailure("No notification at this time."))
            }
        } catch (e: IOException) {
            data.postValue(ResponseWrapper.prepareFailure(e.message.toString()))
        }
    }
}
