/*
 * Holds the two LiveData streams the appeal screen shares, the appeal submission result and the
 * raw in/out mode list; each is posted by its Retrofit callback and observed by the fragment.
 */
package app.attendance.appeal.approval.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseApi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealResponse
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeResponse

internal class AttendanceAppealViewModel : BaseApi() {
    val appealResult = MutableLiveData<ResponseWrapper<AttendanceAppealResponse>>()
    val inOutModesResult: MutableLiveData<ResponseWrapper<List<InOutModeResponse>>> = MutableLiveData()
}
