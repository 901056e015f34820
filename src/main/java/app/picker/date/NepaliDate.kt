package app.picker.date

import java.util.Calendar
import java.util.Locale

/**
 * A day as year, month (1 to 12) and day of month, in either calendar: the caller knows which.
 * convert() and its other names read it as AD and give the BS day; convertToEnglish() reads it as
 * BS and gives the AD day.
 */
data class NepaliDate(var year: Int, var month: Int, var day: Int) {

    /**
     * The AD day the calendar shows in its own time zone; the time of day is dropped.
     */
    constructor(calendar: Calendar) : this(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )

    /**
     * This date read as AD, at 00:00 in the default time zone.
     */
    val calendar: Calendar
        get() = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }

    /**
     * Reads this date as AD and returns the BS date of the same day. Throws
     * IllegalArgumentException outside the table (BsDateConverter.daysPerMonth).
     */
    fun convert(): NepaliDate =
        requireNotNull(BsDateConverter.toBs(this)) { "$this is outside the BS table" }

    fun convertToNepali(): NepaliDate = convert()

    fun toNepali(): NepaliDate = convert()

    fun toBsDate(): NepaliDate = convert()

    fun normalize(): NepaliDate = convert()

    /**
     * yyyy-MM-dd with ASCII digits, e.g. "2081-01-15".
     */
    fun format(): String = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day)

    fun toDateString(): String = format()

    /**
     * This date read as AD, e.g. "Apr 14, 2023".
     */
    fun formatEnglish(): String =
        String.format(Locale.ENGLISH, "%s %02d, %04d", BsDateConverter.adMonthNames[month], day, year)

    /**
     * This date read as BS, with the Nepali month name and digits, e.g. "बैशाख १, २०८०".
     */
    fun formatNepali(): String =
        "${BsDateConverter.monthName(month)} ${BsDateConverter.toNepaliDigits(day)}, ${BsDateConverter.toNepaliDigits(year)}"

    fun asString(): String = formatNepali()

    fun toFormattedString(): String = formatNepali()

    fun readableAdDate(): String = formatEnglish()

    /**
     * Reads this date as AD and formats its BS day.
     */
    fun readableBsDate(): String = convert().formatNepali()
}

/**
 * Reads this date as BS and returns the AD date of the same day. Throws IllegalArgumentException
 * when it is not a day of the table.
 */
fun NepaliDate.convertToEnglish(): NepaliDate =
    requireNotNull(BsDateConverter.convert(this)) { "$this is not a day of the BS table" }

/**
 * Days in the given BS month (1 to 12).
 */
fun getDaysInMonth(year: Int, month: Int): Int = BsDateConverter.daysInMonth(year, month)
