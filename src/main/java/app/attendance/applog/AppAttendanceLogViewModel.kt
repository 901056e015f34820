/*
 * Starts the attendance-log request for a given time and routes its result into the store through
 * AppAttendanceLogCallback.
 */
package app.attendance.applog

import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.params.log.AppAttendanceLogParam

class AppAttendanceLogViewModel: BaseViewModel() {
    val store: AppAttendanceLogStore = AppAttendanceLogStore()

    fun loadAppAttendanceLog(forDate: Long) {
        // 0L selects the default param; any other value, such as the current millis the fragment
        // passes, builds a param for that date. enqueue returns at once, and the callback posts
        // the result later.
        val param = if (forDate == 0L) {
            AppAttendanceLogParam.getDefault()
        } else {
            AppAttendanceLogParam.getForDate(forDate)
        }

        val appAttendanceCallback = AppAttendanceLogCallback(store, param)
        store
            .getApiEndpoints()
            .postAppAttendanceLog(param)
            .enqueue(appAttendanceCallback)
    }
}
