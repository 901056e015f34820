/*
 * Holds date-range strings, a creation timestamp and an AppealListSupport instance, and turns
 * server date-times into display text. formatDateTime splits its input on a space, slashes and
 * colons, looks up the month name by its number and builds a 12-hour clock time.
 */
package app.attendance.appeallist

import timber.log.Timber
import androidx.lifecycle.ViewModel
import app.format.DateUtils2

class AppealListViewModel: ViewModel() {
    var fromDate: String = ""
    var toDate: String = ""
    /**
     * Set in init to the wall-clock time at which this view model was constructed.
     */
    var startedAtMillis: Long = 0
    val support: AppealListSupport = AppealListSupport()

    init { startedAtMillis = System.currentTimeMillis()}

    /**
     * Turns a "day/month/year hour:minute:second" date-time into
     * "<Nepali month> day, year @ h:mm:ss AM/PM".
     */
    fun formatDateTime(dateTime: String): String {
        // Blank input comes back unchanged. Input without a space, two slashes or two colons, or
        // with a non-numeric month, hour or minute, throws.
        if(dateTime.isBlank()) return dateTime
        var formattedDateTime = "";
        val date = dateTime.split(" ")[0]
        Timber.d("Date -> $date")
        val year = date.split("/")[2]
        val month = date.split("/")[1]
        val day = date.split("/")[0]
        Timber.d("Year -> $year")
        Timber.d("Month -> $month")
        Timber.d("Day -> $day")
        // The month is used directly as an index, so "03" reads NEPALI_MONTHS[3]. Day and year
        // stay strings, so "05" prints as "05".
        Timber.d("Nepali Month -> ${DateUtils2.NEPALI_MONTHS[month.toInt()]}")
        formattedDateTime = "${DateUtils2.NEPALI_MONTHS[month.toInt()]} $day, $year"
        Timber.d("Formatted Date -> $formattedDateTime")
        val time = dateTime.split(" ")[1]
        Timber.d("Time -> $time")
        val hour = time.split(":")[0].toInt()
        val minute = time.split(":")[1].toInt()
        val second = time.split(":")[2]
        Timber.d("Hour -> $hour, Minute -> $minute, Second -> $second ")
        val formattedTime: String
        // Example: "15/03/2080 14:05:09" gives hour 14, which becomes 2, and minute 5, which pads
        // to "05". The result is "2:05:09 PM". The second is never padded or parsed.
        if(hour >= 12) {
            var amPm = "PM"
            var hourInt = hour
            if(hour != 12) hourInt = hour - 12
            formattedTime = "${hourInt}:${String.format("%02d", minute)}:$second $amPm"
        } else {
            var amPm = "AM"
            var hourInt = hour
            // Midnight (hour 0) shows as 12 AM, and noon stays 12 PM.
            if(hour == 0) hourInt = 12
            formattedTime = "${hourInt}:${String.format("%02d", minute)}:$second $amPm"
        }
        Timber.d("Formatted Time -> $formattedTime")

        return "$formattedDateTime @ $formattedTime"
    }
}
