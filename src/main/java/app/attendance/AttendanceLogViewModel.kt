/*
 * Fetches the attendance log from the API and turns each response record into a
 * ServerAttendanceUiKojo row for display. fetchAttendanceLog builds the request parameter,
 * enqueues the call and returns its LiveData at once. Each callback branch then posts a single
 * ResponseWrapper, either a success with the list or a failure with a message. Short result lists
 * are re-sorted into descending englishDate order before they are posted.
 */
package app.attendance

import app.base.BaseViewModel
import app.format.DateUtils2
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.AttendanceLogParam
import np.net.dynamic.hrm.data.remote.response.AttendanceLogResponse
import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import java.io.IOException

/**
 * The alias wraps the converted UI list, so the fragment reads either the list or an error message
 * from a single type.
 */
typealias AttendanceUiLogWrapper = ResponseWrapper<List<ServerAttendanceUiKojo>>

class AttendanceLogViewModel : BaseViewModel() {

    fun fetchAttendanceLog(from: Long = 0L, to: Long = 0L, employeeId: Int = 0) : MutableLiveData<AttendanceUiLogWrapper> {
        val result = MutableLiveData<AttendanceUiLogWrapper>()

        // The date range is used only when at least one bound is non-zero; for example, from=0 and
        // to=500 still take the ranged branch.
        var param = if (from == 0L && to == 0L) {
            AttendanceLogParam.getDefault()
        } else {
            AttendanceLogParam.getDefault(from, to)
        }
        // A positive employeeId overrides the default parameter's value in place; 0 or a negative
        // id keeps the default.
        if (employeeId > 0) param = param.apply { this.employeeId = employeeId }

        // The call is asynchronous, so results are posted with postValue from the callback rather
        // than set directly.
        super.getApiEndpoints()
            .getAttendanceLog(param)
            .enqueue(object : ErrorHandlingAdapter.DynamicCallback<List<AttendanceLogResponse>>{
                override fun success(response: Response<List<AttendanceLogResponse>?>?) {
                    // The null response, the non-2xx status and the empty body are checked in
                    // turn, and each posts its own failure message and stops.
                    if (response == null) {
                        result.postValue(AttendanceUiLogWrapper.prepareFailure("Response was null."))
                        return
                    }
                    if (!response.isSuccessful) {
                        result.postValue(AttendanceUiLogWrapper.prepareFailure("${response.code()}: There was an error."))
                        return
                    }
                    if (response.body() == null) {
                        result.postValue(AttendanceUiLogWrapper.prepareFailure("Received null from server."))
                        return
                    }
                    val serverLogList = response.body()
                    val uiLogList = ArrayList<ServerAttendanceUiKojo>()
                    // map is used only for its side effect of filling uiLogList; its returned list
                    // is discarded.
                    serverLogList?.map { serverLog ->
                        uiLogList.add(ServerAttendanceUiKojo().apply {
                            this.attendanceStatus = serverLog.attendance
                            this.englishDate = serverLog.dateAD
                            this.nepaliDate = serverLog.dateBS
                            // Missing locations and times become "-" for display, while remarks
                            // and dates are copied as they are.
                            this.locationIn = serverLog.inLocation ?:"-"
                            this.locationOut = serverLog.outLocation ?:"-"
                            this.timeIn = serverLog.inTime ?: "-"
                            this.timeOut = serverLog.outTime ?: "-"
                            this.remarks = serverLog.remarks
                            // A timestamp is parsed as RFC 3339 only when the raw time exists;
                            // otherwise it is 0, not the time of the "-" placeholder.
                            this.timestampIn = if (serverLog.inTime != null) {
                                DateUtils2.parseRfc3339Millis("${serverLog.inTime}")
                            } else {
                                0L
                            }
                            this.timestampOut = if (serverLog.outTime != null) {
                                DateUtils2.parseRfc3339Millis("${serverLog.outTime}")
                            } else {
                                0L
                            }
                        })
                    }
                    // Elvis binds tighter than <=, so this reads (size ?: 0) <= 7: for example, 5
                    // records are sorted but 30 stay in server order, and a single row is never
                    // sorted.
                    if (serverLogList?.size ?: 0 <= 7 && uiLogList.size > 1) {
                        uiLogList.sortWith(AttendanceDateComparator())
                    }
                    result.postValue(AttendanceUiLogWrapper.prepareSuccess(uiLogList))
                    return
                }

                override fun clientError(response: Response<*>?) {
                    // When the response is null, the message reads "null: null", because both
                    // parts come from safe calls.
                    result.postValue(AttendanceUiLogWrapper.prepareFailure("${response?.code()}: ${response?.message()}"))
                }

                override fun serverError(response: Response<*>?) {
                    result.postValue(AttendanceUiLogWrapper.prepareFailure("${response?.code()}: ${response?.message()}"))
                }

                override fun unauthenticated(response: Response<*>?) {
                    result.postValue(AttendanceUiLogWrapper.prepareFailure("${response?.code()}: Requires authentication."))
                }

                override fun unexpectedError(throwable: Throwable?) {
                    // The throwable's localized message is shown as given, so a null throwable or
                    // message also appears as "null".
                    result.postValue(AttendanceUiLogWrapper.prepareFailure("Unknown Error: ${throwable?.localizedMessage}"))
                }

                override fun networkError(exception: IOException?) {
                    result.postValue(
                        AttendanceUiLogWrapper.prepareFailure("Inconsistent network detected. Cannot connect to internet."))
                }

            })
        return result
    }

}
