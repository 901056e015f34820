/*
 * Holds the approval submitter for the screen and turns raw appeal responses into display items.
 * formatBsDateTime rewrites each BS timestamp of the form day/month/year hh:mm:ss into a
 * month-name date and a 12-hour time, and ResponseToUiMapper calls it for every BS field it
 * copies.
 */
package app.attendance.appeal.approval.ui

import timber.log.Timber
import androidx.lifecycle.ViewModel
import app.format.DateUtils2
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalResponse

// View model of the attendance appeal approval module.
class AttendanceAppealApprovalViewModel : ViewModel() {
    /**
     * This is one shared submitter instance. It keeps its index and failure count between calls,
     * so it works through one batch of requests at a time.
     */
    val repository = AppealApprovalSubmitter()

    var dateText = ""
    var timeText = ""
    var createdAtMillis = System.currentTimeMillis()

    init {
        var createdAtMillis = System.currentTimeMillis()
    }

    /**
     * The input needs a space between the date and the time, three slash-separated date parts and
     * three colon-separated time parts, or the split indexing throws. Only blank input is returned
     * unchanged.
     */
    fun formatBsDateTime(dateTime: String): String {
        // If the date time is empty, we return the same date time
        if (dateTime.isBlank()) return dateTime

        // The date part is split as day/month/year
        val date = dateTime.split(" ")[0]
        Timber.d("Date -> $date")
        val splitDate = date.split("/")
        val year = splitDate[2]
        val month = splitDate[1]
        val day = splitDate[0]
        Timber.d("Year -> $year")
        Timber.d("Month -> $month")
        Timber.d("Day -> $day")
        Timber.d("Nepali Month -> ${DateUtils2.NEPALI_MONTHS[month.toInt()]}")
        // The month is parsed to an int and used directly as the index into NEPALI_MONTHS, while
        // the day and year are kept as they were written.
        val formattedDate = "${DateUtils2.NEPALI_MONTHS[month.toInt()]} $day, $year"
        Timber.d("Formatted Date -> $formattedDate")

        val time = dateTime.split(" ")[1]  // -> 14:12:36
        Timber.d("Time -> $time")
        val splitTime = time.split(":")
        val hourFormatted: Int
        var meridiem = ""
        val second = splitTime[2]
        val minute = splitTime[1].toInt()
        val hour = splitTime[0].toInt()
        Timber.d("Hour -> $hour, Minute -> $minute, Second -> $second ")

        // Converts the 24-hour clock to the 12-hour clock: 14 gives 2 PM, 12 stays 12 PM, 0
        // becomes 12 AM and 9 stays 9 AM.
        if (hour >= 12) {
            hourFormatted = if (hour == 12) 12 else hour - 12
            meridiem = "PM"
        } else {
            hourFormatted = if (hour == 0) 12 else hour
            meridiem = "AM"
        }

        // Only the minute is zero-padded. The hour is not padded and the second keeps its original
        // text, so 09:05:07 gives 9:05:07 AM.
        val finalTime = "$hourFormatted:${"%02d".format(minute)}:$second $meridiem" // -> 2:12:36 PM
        Timber.d("Formatted Time -> $finalTime")
        return "$formattedDate @ $finalTime"
    }

    /**
     * Maps the fetched appeals to UI items through ResponseToUiMapper.
     */
    fun transformResponseToUI(wrapper: ResponseWrapper<List<AttendanceAppealApprovalResponse>>): ResponseWrapper<*> =
        ResponseToUiMapper(this)(wrapper)

}
