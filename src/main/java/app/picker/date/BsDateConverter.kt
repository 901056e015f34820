/*
 * Converts between BS and AD dates by counting days from one anchor, the AD day of BS 2000-01-01.
 * convert sums the table's month lengths up to a BS date and adds that count to a calendar on the
 * anchor. toBs takes the AD day difference from the anchor and subtracts month lengths until the
 * remainder fits inside a month. Both give null for dates outside the table's rows. The name and
 * digit arrays serve display, and daysInMonth and the month helpers let pickers read the table
 * directly.
 */
package app.picker.date

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The Bikram Sambat (BS) calendar table and the conversions built on it. Months are 1 to 12
 * everywhere; the name tables keep index 0 empty so that a month number indexes them directly.
 */
object BsDateConverter {

    /**
     * BS year of row 0 of daysPerMonth; every year lookup subtracts it to find a row.
     */
    private const val startYear = 2000

    // Days per BS month, row 0 = BS 2000. Source: sbmdkl/nepali-date-converter src/config.ts, 2083 as corrected in amitgaru2/nepali-datetime PR #70
    @JvmField
    val daysPerMonth: Array<IntArray> = arrayOf(
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2000
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2001
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2002
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2003
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2004
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2005
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2006
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2007
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31), // 2008
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2009
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2010
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2011
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30), // 2012
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2013
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2014
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2015
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30), // 2016
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2017
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2018
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2019
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2020
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2021
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30), // 2022
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2023
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2024
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2025
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2026
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2027
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2028
        intArrayOf(31, 31, 32, 31, 32, 30, 30, 29, 30, 29, 30, 30), // 2029
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2030
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2031
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2032
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2033
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2034
        intArrayOf(30, 32, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31), // 2035
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2036
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2037
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2038
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30), // 2039
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2040
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2041
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2042
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30), // 2043
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2044
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2045
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2046
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2047
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2048
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30), // 2049
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2050
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2051
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2052
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30), // 2053
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2054
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2055
        intArrayOf(31, 31, 32, 31, 32, 30, 30, 29, 30, 29, 30, 30), // 2056
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2057
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2058
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2059
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2060
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2061
        intArrayOf(30, 32, 31, 32, 31, 31, 29, 30, 29, 30, 29, 31), // 2062
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2063
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2064
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2065
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31), // 2066
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2067
        intArrayOf(31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2068
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2069
        intArrayOf(31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30), // 2070
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2071
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30), // 2072
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31), // 2073
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2074
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2075
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30), // 2076
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2077
        intArrayOf(31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30), // 2078
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2079
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30), // 2080
        intArrayOf(31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31), // 2081
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2082
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30), // 2083
        intArrayOf(31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30), // 2084
        intArrayOf(31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30), // 2085
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30), // 2086
        intArrayOf(31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30), // 2087
        intArrayOf(30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30), // 2088
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30), // 2089
        intArrayOf(30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30), // 2090
    )

    /**
     * One past the last BS year of the table.
     */
    @JvmField
    val endYear: Int = startYear + daysPerMonth.size

    /**
     * BS 2000-01-01 is AD 1943-04-14.
     */
    private val epoch = NepaliDate(1943, 4, 14)

    /**
     * Starts from the anchor day; convert adds its day count to the calendar this gives.
     */
    @JvmField
    val calendarSource = CalendarSource(epoch)

    /**
     * Indexed by a digit's value, 0 to 9; toNepaliDigits reads it.
     */
    @JvmField
    val digits: Array<String> = arrayOf("०", "१", "२", "३", "४", "५", "६", "७", "८", "९")

    /**
     * The same array object as digits, not a copy, so a change to an element shows in both.
     */
    @JvmField
    val nepaliDigits: Array<String> = digits

    /**
     * Twelve names at indexes 1 to 12 after an empty entry 0; monthName and monthNumber both read
     * this array.
     */
    @JvmField
    val monthNames: Array<String> = arrayOf(
        "", "बैशाख", "जेष्ठ", "आषाढ", "श्रावण", "भाद्र", "आश्विन",
        "कार्तिक", "मंसिर", "पौष", "माघ", "फाल्गुन", "चैत्र"
    )

    /**
     * The two AD months each BS month falls in.
     */
    @JvmField
    val monthNamesShort: Array<String> = arrayOf(
        "", "Apr/May", "May/Jun", "Jun/Jul", "Jul/Aug", "Aug/Sep", "Sep/Oct",
        "Oct/Nov", "Nov/Dec", "Dec/Jan", "Jan/Feb", "Feb/Mar", "Mar/Apr"
    )

    /**
     * The same array object as monthNamesShort.
     */
    @JvmField
    val monthExtLabels: Array<String> = monthNamesShort

    /**
     * AD month abbreviations, indexed 1 to 12 like the BS tables.
     */
    @JvmField
    val adMonthNames: Array<String> = arrayOf(
        "", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )

    /**
     * Days in the given BS month; throws ArrayIndexOutOfBoundsException outside the table.
     */
    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int = daysPerMonth[year - startYear][month - 1]

    /**
     * Index 0 gives the empty entry; a month outside 0 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun monthName(month: Int): String = monthNames[month]

    /**
     * The month (1 to 12) of a name from monthNames, or 0 for any other text.
     */
    @JvmStatic
    fun monthNumber(name: String): Int = monthNames.indexOf(name).coerceAtLeast(0)

    /**
     * Reads the date as BS and returns the AD date of the same day, or null when it is not a day
     * of the table.
     */
    @JvmStatic
    fun convert(date: NepaliDate): NepaliDate? {
        // Row of the BS year. A year before 2000 or past the last row, or a month outside 1 to 12,
        // gives null before any array is read.
        val row = date.year - startYear
        if (row !in daysPerMonth.indices || date.month !in 1..12) return null
        // The day must fit the month's length in the table, so BS 2000-02-33 is rejected because
        // that month has 32 days.
        if (date.day !in 1..daysPerMonth[row][date.month - 1]) return null
        // Counts days since the anchor: the day within the month, plus every whole year before,
        // plus the earlier months of this year. For BS 2000-02-01 that is 0 plus the 30 days of
        // month 1, giving AD 1943-05-14.
        var days = date.day - 1
        for (y in 0 until row) days += daysPerMonth[y].sum()
        for (m in 0 until date.month - 1) days += daysPerMonth[row][m]
        // Calendar.add carries the day count over month and year ends.
        val calendar = calendarSource.baseCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return NepaliDate(calendar)
    }

    /**
     * Reads the date as AD and returns the BS date of the same day, or null outside the table.
     */
    internal fun toBs(date: NepaliDate): NepaliDate? {
        // AD day difference from the anchor; a date before 1943-04-14 gives a negative count and
        // so null.
        var days = epochDay(date) - epochDay(epoch)
        if (days < 0) return null
        // Subtracts each month's length in table order until the remainder fits. AD 1943-05-14
        // gives 30, which is not less than month 1's 30, leaving 0 in month 2, so the result is BS
        // 2000-02-01.
        for ((row, months) in daysPerMonth.withIndex()) {
            for ((index, length) in months.withIndex()) {
                // Each row stores months from index 0, so index + 1 is the BS month, and the
                // remaining count + 1 is the day.
                if (days < length) return NepaliDate(startYear + row, index + 1, days.toInt() + 1)
                days -= length
            }
        }
        // The count outlasts every row, so the date falls after the table's last BS day.
        return null
    }

    /**
     * Swaps each ASCII digit for its entry in digits and keeps any other character. For -42, the
     * minus sign stays and 4 and 2 are mapped.
     */
    internal fun toNepaliDigits(number: Int): String =
        number.toString().map { if (it in '0'..'9') digits[it - '0'] else it.toString() }.joinToString("")

    /**
     * Days from 1970-01-01 to the AD date, counted in UTC so that no clock change shifts them.
     */
    private fun epochDay(date: NepaliDate): Long {
        // UTC has no daylight saving, so midnights are exactly one day of milliseconds apart.
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        // clear() zeroes the time fields, so the result is exactly midnight rather than the
        // current time of day.
        calendar.clear()
        // Calendar months count from 0, hence month - 1.
        calendar.set(date.year, date.month - 1, date.day)
        // The millis are an exact multiple of a day, so toDays divides without remainder. This
        // holds even for dates before 1970, such as the anchor, where the value is negative.
        return TimeUnit.MILLISECONDS.toDays(calendar.timeInMillis)
    }

    /**
     * Hands out fresh calendars set to one AD day, at 00:00 in the default time zone.
     */
    class CalendarSource(private val adDate: NepaliDate) {
        fun baseCalendar(): Calendar = adDate.calendar
    }
}
