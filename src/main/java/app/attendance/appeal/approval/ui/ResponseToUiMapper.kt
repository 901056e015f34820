/*
 * Converts a wrapped list of appeal responses into a wrapped list of UI items. It copies each
 * field one to one and sends the three BS timestamps through the view model's formatBsDateTime. A
 * failed wrapper passes through as a new failure built from its error message only.
 */
package app.attendance.appeal.approval.ui

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalResponse
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi

/**
 * The class implements a function type, so transformResponseToUI can call it directly as
 * ResponseToUiMapper(this)(wrapper). The view model is kept only for date formatting.
 */
class ResponseToUiMapper(private val viewModel: AttendanceAppealApprovalViewModel) : (ResponseWrapper<List<AttendanceAppealApprovalResponse>>) -> ResponseWrapper<*> {
    override fun invoke(rWrapper: ResponseWrapper<List<AttendanceAppealApprovalResponse>>): ResponseWrapper<*> {
        // When the response is a failure, we just return a wrapper with message
        if (rWrapper.wasFailure()) {
            // The failure is typed for the UI list, but it is built from the original error
            // message alone.
            return ResponseWrapper.prepareFailure<List<AttendanceAppealApprovalUi>>(rWrapper.errorMessage)
        }
        // Generates a new list of attendance UI data
        val res = ArrayList<AttendanceAppealApprovalUi>()
        // Convert all of the items in rWrapper as UI data and add to res
        rWrapper.obj?.let {
            // A null list skips this loop and yields an empty success list, not a failure.
            // Otherwise the items keep the order of the response.
            for (appeal in it) {
                val ui = AttendanceAppealApprovalUi()
                ui.approvedByUser = appeal.approvedByUser
                ui.approvedDateTimeAD = appeal.approvedDateTimeAD
                // Only the BS date times are reformatted, and every AD value is copied unchanged.
                ui.approvedDateTimeBS = viewModel.formatBsDateTime(appeal.approvedDateTimeBS)
                ui.approvedRemarks = appeal.approvedRemarks
                ui.approvedType = appeal.approvedType
                ui.branch = appeal.branch
                ui.contactNo = appeal.contactNo
                ui.department = appeal.department
                ui.designation = appeal.designation
                ui.emailId = appeal.emailId
                ui.employeeCode = appeal.employeeCode
                ui.inOutMode = appeal.inOutMode
                ui.isSuccess = appeal.isSuccess
                ui.location = appeal.location
                ui.logDateTimeAD = appeal.logDateTimeAD
                ui.logDateTimeBS = viewModel.formatBsDateTime(appeal.logDateTimeBS)
                ui.name = appeal.name
                ui.punchDateTimeAD = appeal.punchDateTimeAD
                ui.punchDateTimeBS = viewModel.formatBsDateTime(appeal.punchDateTimeBS)
                ui.reason = appeal.reason
                ui.responseMSG = appeal.responseMSG
                ui.sNo = appeal.sNo
                ui.tranId = appeal.tranId
                ui.userId = appeal.userId
                ui.userName = appeal.userName
                res.add(ui)
            }
        }
        // The success wrapper also carries the incoming errorMessage, whatever it holds.
        return ResponseWrapper.prepareSuccess(res, rWrapper.errorMessage)
    }
}
