package app.picker.model

import app.picker.date.NepaliDate

/**
 * One cell of the picker's month grid: a BS day, or a blank cell (null date) before day 1.
 * selected marks the day the user picked.
 */
data class CalendarDate(
    val date: NepaliDate?,
    var selected: Boolean = false
)
