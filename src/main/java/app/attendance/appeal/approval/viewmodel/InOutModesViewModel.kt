/*
 * Converts an in/out mode response wrapper into UI objects that carry only the id and name,
 * keeping the wrapper's failure or success state. Its repository is an AttendanceAppealViewModel
 * instance created along with this view model.
 */
package app.attendance.appeal.approval.viewmodel

import androidx.lifecycle.ViewModel
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeResponse
import np.net.dynamic.hrm.data.ui.attendanceappeal.InOutModesUi

internal class InOutModesViewModel : ViewModel() {
    val repository = AttendanceAppealViewModel()

    fun transformResponseToUI(responseWrapper: ResponseWrapper<List<InOutModeResponse>>): ResponseWrapper<List<InOutModesUi>> {
        val list = ArrayList<InOutModesUi>()

        // A null payload leaves the list empty.
        val response = responseWrapper.obj
        if (response != null) {
            for (inOutMode in response) {
                val inOutModesUi = InOutModesUi()
                inOutModesUi.attendanceInOutModeId = inOutMode.attendanceInOutModeId
                inOutModesUi.name = inOutMode.name
                list.add(inOutModesUi)
            }
        }

        // On failure the built list is discarded and only the error message is passed on; on
        // success that same message field travels with the list.
        return if (responseWrapper.wasFailure()) {
            ResponseWrapper.prepareFailure(responseWrapper.errorMessage)
        } else ResponseWrapper.prepareSuccess(list, responseWrapper.errorMessage)
    }
}
