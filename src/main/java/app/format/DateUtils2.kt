/*
 * Converts between epoch milliseconds and date strings in several fixed SimpleDateFormat patterns,
 * and opens a date picker. Most parsers catch ParseException and fall back to now2, which uses
 * TrueTime once it is initialized and the system clock otherwise, so a bad string turns into the
 * current time. Display helpers chain formatRfc3339 into reformatDisplayDate to get "dd MMM, yyyy"
 * strings, and isToday compares those strings. The picker path depends on LanguageHelper and
 * reports back through DatePickListener.
 */
package app.format

import android.app.DatePickerDialog
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.picker.ui.DatePickerDialogFragment
import com.instacart.library.truetime.TrueTime
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.goodLife.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

object DateUtils2 {

    /**
     * Shows the platform DatePickerDialog unless LanguageHelper reports Nepali, in which case it
     * shows DatePickerDialogFragment as a bottom sheet; both hand useFirstDay and the listener to
     * their callback.
     */
    fun showDatePicker(
        context: Context?,
        listener: DatePickListener,
        fragmentManager: FragmentManager?,
        useFirstDay: Boolean
    ) {
        // A null context only logs and returns, so the listener is never called.
        if (context == null) {
            Timber.d("the passed context is null.")
            return
        }
        // The platform dialog opens preset to today's year, zero-based month and day from the
        // device clock.
        if (LanguageHelper.isNotNepali()) {
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                context,
                DatePickerListener(calendar, useFirstDay, listener),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()

        } else {
            // The fragment manager is needed only on this branch, so a null one is tolerated for
            // the platform dialog.
            if (fragmentManager == null) {
                Timber.d("The fragment manager passed was null.")
                return
            }
            val timestamp = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, e.g. the third month reads
            // 2 and becomes 3.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            /*Converts today's date to the Nepali calendar; the result is not used*/
            app.picker.date.NepaliDate(year, month, day).convert()
            val colors = Pair<Int, Int>(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                ), -1
            )
            val callback = BsDateCallback(useFirstDay, listener)
            val bottomSheetFragment = DatePickerDialogFragment()
            bottomSheetFragment.colors = colors
            bottomSheetFragment.listener = callback
            bottomSheetFragment.show(fragmentManager, "asdasd")
        }
    }


    /**
     * @param   timestamp is the timestamp we wanna format.
     * @return  timestamp value in AD which is formatted to "yyyy-MM-dd" format
     *
     *          WARNING: Note that 0 is NOT an invalid input here, it formats the current time.
     */
    fun formatDate(timestamp: Long): String {
        // SimpleDateFormat uses the device default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return if (timestamp != 0L) format.format(Date(timestamp))
        else format.format(Date(DateUtils2.now2()))
    }

    /**
     * The quoted 'Z' is a literal, so the text is read as local time, not UTC, and it pairs with
     * formatRfc3339 on the same device zone.
     */
    fun parseRfc3339Millis(date: String): Long {

        return try {
            Date(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).parse(date).time)
                .time
        } catch (e: ParseException) {
            Timber.d(e.message.toString())
            DateUtils2.now2()
        }
    }


    fun interface DatePickListener {
        fun onDatePicked(date: DateKojo)
    }

    /**
     * Writes local wall-clock time followed by a literal Z, with milliseconds.
     */
    fun formatRfc3339(timestamp: Long): String {
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.ENGLISH
        ).format(Date(timestamp))
    }

    /**
     * Parses only to seconds; DateFormat.parse ignores trailing text, so a string with ".SSSZ"
     * still parses and the milliseconds are dropped.
     */
    fun parseRfc3339Hours(date: String): Long {

        return try {
            Date(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date).time).time
        } catch (e: ParseException) {
            Timber.d(e.message.toString())
            DateUtils2.now2()
        }

    }

    /**
     * Uses the same pattern and fallback as parseRfc3339Hours, so both give equal results.
     */
    fun parseIsoMillis(date: String): Long {

        return try {
            Date(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date).time).time
        } catch (e: ParseException) {
            Timber.d(e.message.toString())
            DateUtils2.now2()
        }

    }

    /**
     * Parsing and formatting both in UTC keeps the wall-clock time unshifted: a time part 14:05:09
     * becomes "02:05:09 PM". An unparsable input is returned as it is.
     */
    fun formatTime12Utc(time: String): String {
        return try {
            val parse = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(time)
            SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
                .format(parse)
        } catch (e: ParseException) {
            time
        }
    }

    /**
     * The twelve month names start at index 1, so a 1-based month number indexes directly.
     */
    val NEPALI_MONTHS = arrayOf(
        "", "बैशाख",
        "जेष्ठ",
        "आषाढ",
        "श्रावण",
        "भाद्र",
        "आश्विन",
        "कार्तिक",
        "मंसिर",
        "पौष",
        "माघ",
        "फाल्गुन",
        "चैत्र"
    )


    /**
     * lazy takes DateFormatFactory as its initializer, so the formatter is built on first access;
     * its type is Any, hence the casts in reformatDate.
     */
    val ISO_FORMAT by lazy(DateFormatFactory.ISO_FORMAT)

    val OUTPUT_FORMAT by lazy(DateFormatFactory.DISPLAY_FORMAT)


    /**
     * Turns "yyyy-MM-dd'T'HH:mm:ss" text into "dd MMM, yyyy". Null gives an empty result, and any
     * exception returns the input unchanged.
     */
    fun reformatDate(input: String?): String {
        if (input == null) {
            return ""
        }
        try {
            return (ISO_FORMAT as SimpleDateFormat).parse(input)
                .let { (OUTPUT_FORMAT as SimpleDateFormat).format(it) }
        } catch (t: Exception) {
            /*Ignored*/
        }
        return input
    }

    fun now2(): Long {
        return if (TrueTime.isInitialized()) TrueTime.now().time else System.currentTimeMillis()
    }


    /**
     * kind 0 builds the ISO pattern and kind 1 the display pattern; any other kind throws
     * NullPointerException when invoked, not when constructed.
     */
    class DateFormatFactory(private val kind: Int) : Function0<Any> {
        override fun invoke(): Any {
            return when (kind) {
                0 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                1 -> SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
                else -> throw NullPointerException()
            }
        }

        companion object {
            val ISO_FORMAT = DateFormatFactory(0)
            val DISPLAY_FORMAT = DateFormatFactory(1)
        }

    }

    /**
     * Needs the full millisecond pattern with Z; a string without milliseconds fails and comes
     * back unchanged.
     */
    fun reformatDisplayDate(date: String): String {
        return try {
            val parse =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).parse(date)
            SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(parse)
        } catch (e: ParseException) {
            date
        }
    }

    /**
     * Day of month in the local zone, from 1 to 31.
     */
    fun getDayOfMonth(timestamp: Long): Int {
        return Integer.parseInt(SimpleDateFormat("dd", Locale.ENGLISH).format(Date(timestamp)))
    }

    fun getMonthAbbrev(timestamp: Long): String {
        return SimpleDateFormat("MMM", Locale.ENGLISH).format(Date(timestamp))
    }

    fun formatTime12(timestamp: Long): String {
        return SimpleDateFormat("h:mm:ss a", Locale.ENGLISH).format(Date(timestamp))
    }

    fun isToday(timestamp: Long): Boolean {
        // A 10-digit value is taken as seconds and multiplied by 1000 into 13-digit milliseconds.
        // Comparing display strings makes any time on the same local calendar day count as today.
        val time = if (timestamp.toString().length == 10) timestamp * 1000 else timestamp
        return reformatDisplayDate(DateUtils2.formatRfc3339(time)) == formatNow()
    }

    fun formatNow(): String {
        return reformatDisplayDate(DateUtils2.formatRfc3339(now2()))
    }

    /**
     * On a parse failure the calendar keeps its own creation time from the system clock, not now2.
     */
    fun parseCalendar(date: String): Calendar = Calendar.getInstance().apply {
        timeInMillis = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date).time
        } catch (e: ParseException) {
            timeInMillis
        }
    }

    /**
     * Returns the "dd MMM, yyyy" display form, going through the RFC 3339 string.
     */
    fun formatIsoDate(timestamp: Long): String {
        return reformatDisplayDate(DateUtils2.formatRfc3339(timestamp))
    }


    /**
     * The hour is 0 to 23 and when takes the first matching range, so boundary hours go to the
     * earlier range: 6 is Good Night, 12 Good Morning, 17 Good Afternoon and 21 Good Evening.
     */
    fun getGreeting(): String {
        val currentTime = now2()
        val h =
            SimpleDateFormat("HH", java.util.Locale.ENGLISH)
                .format(currentTime)
        return when (h.toInt()) {
            in 0..6 -> "Good Night."
            in 6..12 -> "Good Morning."
            in 12..17 -> "Good Afternoon."
            in 17..21 -> "Good Evening."
            in 21..24 -> "Good Night."
            else -> "Hello There!"
        }
    }

    /**
     * Time fields are set before the day field, so both values fall in the month of the given
     * date: start is its first day at 00:00:00.001 local time and end is its last day at
     * 01:59:59.000.
     */
    fun getDayBounds(date: Date): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 1
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val start = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 1
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val end = calendar.timeInMillis
        val p = Pair(start, end)
        Timber.d("%s", p)
        return Pair(start, end)
    }


    /**
     * end is start plus days minus one day at the same time of day: days 7 gives six days later, 1
     * gives start itself and 0 gives the day before. The days are added as fixed 24-hour spans,
     * while the minus one is a calendar day.
     */
    fun getDayRange(date: Date, days: Int): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time + TimeUnit.DAYS.toMillis(days.toLong())
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val start = date.time
        val end = calendar.timeInMillis
        return Pair(start, end)
    }
}
