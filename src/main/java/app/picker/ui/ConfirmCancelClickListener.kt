package app.picker.ui

import android.view.View
import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import app.picker.date.convertToEnglish
import app.picker.model.SelectedDate

/**
 * kind 0 confirms: hands the picked day to the fragment's listener (the picked cell, or day 1 of
 * the month the header shows when no day of it is picked), then dismisses; a missing listener
 * throws listenerMissingException. Any other kind cancels and only dismisses.
 */
class ConfirmCancelClickListener(
    private val kind: Int,
    private val fragment: DatePickerDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind == 0) {
            val listener = fragment.listener ?: throw fragment.listenerMissingException
            val year = DatePickerDialogFragment.getYear(fragment)
            val month = BsDateConverter.monthNumber(DatePickerDialogFragment.getMonth(fragment))
            val bs = fragment.adapter.selected?.date?.takeIf { it.year == year && it.month == month }
                ?: NepaliDate(year, month, 1)
            val ad = bs.convertToEnglish()
            // The fields are filled the way the listener (app.format.BsDateCallback) reads them:
            // adYear/adMonth hold the BS month, which it turns into that month's first day, and
            // bsYear/bsMonth/bsDay hold the AD day, which it hands to DateKojo.from(isAd = true).
            listener.onDateSelected(
                SelectedDate(
                    adYear = bs.year,
                    adMonth = bs.month,
                    bsYear = ad.year,
                    bsMonth = ad.month,
                    bsDay = ad.day,
                    adReadable = ad.readableAdDate(),
                    bsReadable = bs.formatNepali(),
                    daysInMonth = BsDateConverter.daysInMonth(bs.year, bs.month)
                )
            )
        }
        fragment.dismiss()
    }
}
