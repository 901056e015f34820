/*
 * Receives the asynchronous result of the attendance-log request and turns each outcome into a
 * ResponseWrapper posted to the store's resultLiveData, which the fragment observes. Transport
 * errors, unsuccessful HTTP codes and a null or empty body all post a failure. Only a non-empty
 * body posts a success, holding a copy of the list.
 */
package app.attendance.applog

import timber.log.Timber
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.log.AppAttendanceLogParam
import np.net.dynamic.hrm.data.remote.response.log.AppAttendanceLogResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppAttendanceLogCallback(
    private val store: AppAttendanceLogStore,
    private val param: AppAttendanceLogParam,
) : Callback<List<AppAttendanceLogResponse>> {


    override fun onFailure(call: Call<List<AppAttendanceLogResponse>>, throwable: Throwable) {
        throwable.printStackTrace()
        val response = ResponseWrapper.prepareFailure<List<AppAttendanceLogResponse>>(
            throwable.localizedMessage)
        // postValue hands the value to the main thread, so this works from any thread. If two
        // posts land before delivery, observers get only the later one.
        store.resultLiveData.postValue(response)

        Timber.d(throwable.localizedMessage)
    }

    override fun onResponse(
        call: Call<List<AppAttendanceLogResponse>>,
        response: Response<List<AppAttendanceLogResponse>>
    ) {


        Timber.d("we have -> ${response.body()}")

        if (!response.isSuccessful) {

            val data = ResponseWrapper.prepareFailure<List<AppAttendanceLogResponse>>(
                "Error retrieving data from server")
            store.resultLiveData.postValue(data)
            Timber.d("Error retrieving data from server")

            return
        }

        val list = response.body()
        // An empty list counts as a failure, not as a success with no rows, and the message names
        // the date held in param.
        if (list == null || list.isEmpty()) {
            val data = ResponseWrapper.prepareFailure<List<AppAttendanceLogResponse>>(
                "There is no data for : ${param.forDate}")
            store.resultLiveData.postValue(data)

            Timber.d("There is no data for : ${param.forDate}")

            return
        }


        Timber.d("Response -> $list")
        val arrayList = ArrayList<AppAttendanceLogResponse>()
        arrayList.addAll(list)
        val prepareSuccess: ResponseWrapper<List<AppAttendanceLogResponse>> =
            ResponseWrapper.prepareSuccess(arrayList, "Successfully fetched latest App Attendance Log Data")


        store.resultLiveData.postValue(prepareSuccess)
    }

}
