/*
 * Holds one leave request row for an approval list, mixing request data with mutable screen state
 * (expanded flag, remarks input, chosen approval type, last download path), and formats its dates
 * for display. All date helpers parse through DateUtils2; Nepali variants also pass the parsed day
 * through NepaliDate conversion, and timed variants append a 12-hour UTC time after " @ ".
 */
package np.net.dynamic.hrm.data.local.kojo.leave

import app.picker.date.NepaliDate
import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import java.util.Calendar

data class LeaveRequestApprovalListUi(
        var expanded: Boolean = false,
        var etRemarksValue: String = "",
        var selectedApprovalTypeIndex: Int = 0,
        var lastDownloadPath: String = "",
        var approvedByUser: String = "",
        var approvedDateTime: String = "",
        var approvedRemarks: String = "",
        var approvedType: Int = 0,
        var approvedTypeName: String = "",
        var leaveDuration: String = "FULL_DAY",
        var leavePeriod: String = "FIRST_HALF",
        var leaveHours: Double = 1.0,
        var branch: String = "",
        var dateFrom: String = "",
        var dateFromBS: String = "",
        var dateTo: String = "",
        var dateToBS: String = "",
        var department: String = "",
        var designation: String = "",
        var empCode: String = "",
        var leaveRequestId: Int = 0,
        var leaveType: String = "",
        var name: String = "",
        var remarks: String = "",
        var requestDateTime: String = "",
        var requestLocation: String = "",
        var sNo: Int = 0,
        var totalDays: Int = 0,
        var leaveTypeId: Int = 0,
        var attachedDocuments: List<String> = emptyList()
) : BaseModel {
    // Converts the given date to the Nepali calendar and formats it.
    private fun getNepaliDate(dateTime: String): String {
        val calendar = DateUtils2.parseCalendar(dateTime)
        // Calendar.MONTH is zero-based, so the +1 turns March (2) into 3 before the date is handed
        // to NepaliDate; only year, month and day are used, so any time part is dropped.
        val date = NepaliDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)).convert()
        return DateUtils2.reformatDate(date.toDateString())
    }

    /**
     * The BaseModel value is the employee name, so wherever value is read this row shows as that
     * name.
     */
    override val value: String get() {
        return name
    }

    fun nepaliDateFrom(): String {
        return getNepaliDate(dateFrom)
    }

    fun nepaliDateTo(): String {
        return getNepaliDate(dateTo)
    }

    fun getParsedDateTime(dateTime: String): String {
        return "${DateUtils2.reformatDate(dateTime)} @ ${DateUtils2.formatTime12Utc(dateTime)}"
    }

    /**
     * Gives the same result as getParsedDateTime(requestDateTime).
     */
    fun getParsedTime(): String {
        return "${DateUtils2.reformatDate(requestDateTime)} @ ${DateUtils2.formatTime12Utc(requestDateTime)}"
    }

    fun getNepaliDateTime(dateTime: String): String {
        return "${getNepaliDate(dateTime)} @ ${DateUtils2.formatTime12Utc(dateTime)}"
    }

    /**
     * Gives the same result as getNepaliDateTime(requestDateTime).
     */
    fun nepaliRequestedDate(): String {
        return "${getNepaliDate(requestDateTime)} @ ${DateUtils2.formatTime12Utc(requestDateTime)}"
    }

}
