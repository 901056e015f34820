/*
 * Shares one LiveData between the request callback, which posts results, and the fragment, which
 * observes them; BaseApi supplies getApiEndpoints.
 */
package app.attendance.applog

import androidx.lifecycle.MutableLiveData
import app.base.BaseApi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.log.AppAttendanceLogResponse

class AppAttendanceLogStore : BaseApi() {

    val resultLiveData: MutableLiveData<ResponseWrapper<List<AppAttendanceLogResponse>>> =
        MutableLiveData()

}
