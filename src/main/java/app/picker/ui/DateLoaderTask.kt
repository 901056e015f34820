package app.picker.ui

import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import app.picker.date.convertToEnglish
import app.picker.model.CalendarDate
import java.util.ArrayList
import java.util.Calendar

/**
 * Fills the view model with the days of the BS month that holds date (an AD day), after blank
 * cells that put day 1 under its weekday (Sunday first). With selectDay that day starts picked
 * (the first load passes today); otherwise no day is picked. Runs off the main thread.
 */
class DateLoaderTask(
    private val viewModel: DatePickerViewModel,
    private val date: NepaliDate,
    private val selectDay: Boolean
) : Runnable {

    override fun run() {
        val bs = date.convert()
        val first = NepaliDate(bs.year, bs.month, 1).convertToEnglish()
        val cells = ArrayList<CalendarDate>()
        repeat(first.calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { cells.add(CalendarDate(null)) }
        for (day in 1..BsDateConverter.daysInMonth(bs.year, bs.month)) {
            cells.add(CalendarDate(NepaliDate(bs.year, bs.month, day), selectDay && day == bs.day))
        }
        viewModel.dates.postValue(cells)
    }
}
