/*
 * Maps a wrapped list of server attendance records to a wrapped list of UI records, carrying the
 * status and error message over unchanged. The output list always starts with a blank
 * AppAttendanceLogUI. One UI entry per input record follows, in the same order, with each field
 * copied one to one. A wrapper whose list is null still yields a list holding just the blank
 * entry.
 */
package app.attendance.applog

import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.log.AppAttendanceLogResponse
import np.net.dynamic.hrm.data.ui.log.appattendancelog.AppAttendanceLogUI

class AppAttendanceLogTransformer :
    (ResponseWrapper<List<AppAttendanceLogResponse>>) -> ResponseWrapper<List<AppAttendanceLogUI?>?> {
    override fun invoke(
        responseWrapper: ResponseWrapper<List<AppAttendanceLogResponse>>
    ): ResponseWrapper<List<AppAttendanceLogUI?>?> {
        // Index 0 is a blank placeholder ahead of the real rows, and the fragment's CSV export
        // drops it. Three server records therefore give four entries here and three exported rows.
        val listOutput: ArrayList<AppAttendanceLogUI> = arrayListOf(AppAttendanceLogUI())
        val listInput: List<AppAttendanceLogResponse>? = responseWrapper.obj
        val output =
            ResponseWrapper<List<AppAttendanceLogUI?>?>(
                responseWrapper.status,
                responseWrapper.errorMessage
            )
        // A null input skips the loop and so does an empty one; either way the list holds only the
        // placeholder.
        if (listInput != null) {
            for (i in listInput.indices) {
                val item = listInput[i]
                val ui = AppAttendanceLogUI()
                // Each field is copied as is, with no conversion or null handling, so a null in
                // the response stays null in the UI record. Adding a field to both types means
                // adding a line here, or the UI copy keeps its default.
                ui.isExpanded = item.isExpanded
                ui.branch = item.branch
                ui.department = item.department
                ui.designation = item.designation
                ui.headquarter = item.headquarter
                ui.emailId = item.emailId
                ui.empCode = item.empCode
                ui.employeeId = item.employeeId
                ui.enrollNumber = item.enrollNumber
                ui.inPhoto1 = item.inPhoto1
                ui.inPhoto2 = item.inPhoto2
                ui.inPhoto3 = item.inPhoto3
                ui.inPhoto4 = item.inPhoto4
                ui.inPhoto5 = item.inPhoto5
                ui.inRemarks1 = item.inRemarks1
                ui.inRemarks2 = item.inRemarks2
                ui.inRemarks3 = item.inRemarks3
                ui.inRemarks4 = item.inRemarks4
                ui.inRemarks5 = item.inRemarks5
                ui.inTime1 = item.inTime1
                ui.inTime2 = item.inTime2
                ui.inTime3 = item.inTime3
                ui.inTime4 = item.inTime4
                ui.inTime5 = item.inTime5
                ui.inTimeLocation1 = item.inTimeLocation1
                ui.inTimeLocation2 = item.inTimeLocation2
                ui.inTimeLocation3 = item.inTimeLocation3
                ui.inTimeLocation4 = item.inTimeLocation4
                ui.inTimeLocation5 = item.inTimeLocation5
                ui.isSuccess = item.isSuccess
                ui.name = item.name
                ui.officeContact = item.officeContact
                ui.outPhoto1 = item.outPhoto1
                ui.outPhoto2 = item.outPhoto2
                ui.outPhoto3 = item.outPhoto3
                ui.outPhoto4 = item.outPhoto4
                ui.outPhoto5 = item.outPhoto5
                ui.outRemarks1 = item.outRemarks1
                ui.outRemarks2 = item.outRemarks2
                ui.outRemarks3 = item.outRemarks3
                ui.outRemarks4 = item.outRemarks4
                ui.outRemarks5 = item.outRemarks5
                ui.outTime1 = item.outTime1
                ui.outTime2 = item.outTime2
                ui.outTime3 = item.outTime3
                ui.outTime4 = item.outTime4
                ui.outTime5 = item.outTime5
                ui.outTimeLocation1 = item.outTimeLocation1
                ui.outTimeLocation2 = item.outTimeLocation2
                ui.outTimeLocation3 = item.outTimeLocation3
                ui.outTimeLocation4 = item.outTimeLocation4
                ui.outTimeLocation5 = item.outTimeLocation5
                ui.personalContact = item.personalContact
                ui.responseMSG = item.responseMSG
                ui.sNo = item.sNo
                ui.userId = item.userId
                ui.userName = item.userName
                listOutput.add(ui)
            }
        }
        // The list is set after construction because the constructor takes only status and error
        // message.
        output.obj = listOutput
        return output
    }

}
