package app.format

import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import app.picker.listener.DateSelectListener
import app.picker.model.SelectedDate
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import timber.log.Timber
import java.util.Calendar

class BsDateCallback(
    private val isBsDate: Boolean,
    private val callback: DateUtils2.DatePickListener
) : DateSelectListener {

    override fun onDateSelected(selectedDate: SelectedDate) {
        // For BS dates, the BS fields, the readable texts and daysInMonth are recomputed from
        // adYear and adMonth. Otherwise the picked values pass through unchanged.
        if (isBsDate) {
            val adYear = selectedDate.adYear
            val adMonth = selectedDate.adMonth

            // Throws when adConverter returns null, i.e. when the year is outside the table.
            val nepaliDate = adConverter(adYear, adMonth)!!
            selectedDate.apply {
                this.bsDay = nepaliDate.day
                this.bsMonth = nepaliDate.month
                this.bsYear = nepaliDate.year
                this.adReadable = nepaliDate.readableAdDate()
                this.bsReadable = nepaliDate.readableBsDate()
                this.daysInMonth = BsDateConverter.daysInMonth(adYear, adMonth)
            }
        }

        val model = selectedDate.apply { }.run {
            DateKojo.from(
                this.bsYear,
                this.bsMonth,
                this.bsDay,
                this.daysInMonth,
                true,
                this.bsReadable,
                this.adReadable
            )
        }

        Timber.tag("MAAIDUSBW").i("we are cloning :: $selectedDate")
        Timber.tag("MAAIDUSBW").i("we got this sh :: $model")

        callback.onDatePicked(model)
    }

    /**
     * Sums the month lengths from the first table year up to the given year and month
     * and moves the base calendar forward by that many days.
     * @return the matching NepaliDate, or null when the year is outside the table
     */
    private fun adConverter(adYear: Int, adMonth: Int): NepaliDate? {
        var totalDays = 0
        // Row 0 of daysPerMonth belongs to year 2000. For example, 2001 and month 3 sum all 12
        // months of row 0 plus months 1 and 2 of row 1.
        val yearIndex = adYear - 2000

        run loop@{
            for (yIndex in 0..yearIndex) {

                // A year beyond the last row ends the loop and the method returns null. A year
                // before 2000 gives an empty range, which also returns null.
                if (yIndex >= BsDateConverter.daysPerMonth.size) return@loop

                // add the days of every month until the requested year and month is reached
                for (index in 0 until 12) {

                    if (yIndex == yearIndex && index == adMonth - 1) {
                        val currentDateAD = BsDateConverter.calendarSource.baseCalendar()

                        // Only whole months are counted, so the result is the start of the
                        // requested month, measured from baseCalendar.
                        currentDateAD.add(Calendar.DAY_OF_MONTH, totalDays + 0)
                        return NepaliDate(currentDateAD)
                    } else {
                        totalDays += BsDateConverter.daysPerMonth[yIndex][index]
                    }
                }
            }
        }
        return null
    }
}
