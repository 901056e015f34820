/*
 * Maps a response wrapper of server appeal items to a wrapper of UI items. A failure passes
 * through with just its error message. On success, each item's fields are copied one to one,
 * except the three BS date-times, which go through the view model's formatDateTime for display.
 * The AD date-times are copied unchanged.
 */
package app.attendance.appeallist

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeallist.AttendanceAppealItemResponse
import np.net.dynamic.hrm.data.ui.attendanceappeallist.AttendanceAppealItemUi

class TransformResponseReference(private val viewModel: AppealListViewModel): (ResponseWrapper<List<AttendanceAppealItemResponse>>) -> ResponseWrapper<List<AttendanceAppealItemUi>> {
    /**
     * This function is used to transform response from server to UI Model
     */
    override fun invoke(responseWrapper: ResponseWrapper<List<AttendanceAppealItemResponse>>): ResponseWrapper<List<AttendanceAppealItemUi>> {
        // Only the error message carries over to the new failure wrapper.
        if(responseWrapper.wasFailure()) return ResponseWrapper.prepareFailure(responseWrapper.errorMessage)
        else {
            val uiList = ArrayList<AttendanceAppealItemUi>();
            val items = responseWrapper.obj
            // A null item list yields an empty, successful UI list rather than a failure.
            items?.forEach {
                var attendanceAppealItem = AttendanceAppealItemUi().apply {
                    approvedByUser = it.approvedByUser
                    approvedDateTimeAD = it.approvedDateTimeAD
                    // An item whose BS date-time is malformed makes formatDateTime throw, which
                    // aborts the whole transform rather than skipping that item.
                    approvedDateTimeBS = viewModel.formatDateTime(it.approvedDateTimeBS)
                    approvedRemarks = it.approvedRemarks
                    approvedType = it.approvedType
                    branch = it.branch
                    contactNo = it.contactNo
                    department = it.department
                    designation = it.designation
                    emailId = it.emailId
                    employeeCode = it.employeeCode
                    inOutMode = it.inOutMode
                    isSuccess = it.isSuccess
                    location = it.location
                    logDateTimeAD = it.logDateTimeAD
                    logDateTimeBS = viewModel.formatDateTime(it.logDateTimeBS)
                    name = it.name
                    punchDateTimeAD = it.punchDateTimeAD
                    punchDateTimeBS = viewModel.formatDateTime(it.punchDateTimeBS)
                    reason = it.reason
                    responseMSG = it.responseMSG
                    sNo = it.sNo
                    userId = it.userId
                    userName = it.userName
                }
                uiList.add(attendanceAppealItem)
            }
            // The success message from the server response is kept alongside the converted list.
            return ResponseWrapper.prepareSuccess(uiList, responseWrapper.msg)
        }
    }

}
