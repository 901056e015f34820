/*
 * Loads the notice list from the API and exposes it as LiveData. Every outcome of the call,
 * success or any kind of failure, ends in exactly one posted list. An empty list stands for a
 * missing body or any error.
 */
package app.notice.ui

import app.base.BaseViewModel

import java.io.IOException

import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.params.NoticeListParam
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse

import androidx.lifecycle.MutableLiveData

import retrofit2.Response

class NoticeViewModel : BaseViewModel()
{
    fun fetchNotices(): MutableLiveData<List<NoticeResponse>>
    {
        // A new LiveData is made per call, so each caller gets only the result of its own request.
        val ret = MutableLiveData<List<NoticeResponse>>()
        getApiEndpoints().getNoticeList(NoticeListParam.getDefault()).enqueue(object : ErrorHandlingAdapter.DynamicCallback<List<NoticeResponse>>
        {
            override fun success(response: Response<List<NoticeResponse>>?)
            {
                if(response != null)
                {
                    val body = response.body()
                    if (body != null)
                    {
                        // postValue may be called from any thread and delivers the value on the
                        // main thread.
                        ret.postValue(body)
                        return
                    }
                }

                // Reached when the response or its body is null, so the observer gets an empty
                // list instead of no value at all.
                ret.postValue(ArrayList())
            }

            override fun clientError(response: Response<*>)
            {
                ret.postValue(ArrayList())
            }

            override fun unexpectedError(error: Throwable)
            {
                ret.postValue(ArrayList())
            }

            override fun networkError(e: IOException)
            {
                ret.postValue(ArrayList())
            }

            override fun serverError(response: Response<*>)
            {
                ret.postValue(ArrayList())
            }

            override fun unauthenticated(response: Response<*>)
            {
                ret.postValue(ArrayList())
            }

        })
        return ret
    }
}
