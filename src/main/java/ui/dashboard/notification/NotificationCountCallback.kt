package ui.dashboard.notification

import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.NotificationLogUnreadCountResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the unread count the server answers as the message of a successful wrapper, or a failure.
 */
class NotificationCountCallback(
    private val data: SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>>
) : Callback<NotificationLogUnreadCountResponse> {
    override fun onResponse(
        call: Call<NotificationLogUnreadCountResponse>,
        response: Response<NotificationLogUnreadCountResponse>
    ) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.isSuccess) {
            data.postValue(ResponseWrapper.prepareSuccess(emptyList(), body.responeValues))
        } else {
            data.postValue(ResponseWrapper.prepareFailure(body?.responseMSG ?: response.message()))
        }
    }

    override fun onFailure(call: Call<NotificationLogUnreadCountResponse>, t: Throwable) {
        data.postValue(ResponseWrapper.prepareFailure(t.message.toString()))
    }
}
