/*
 * Moves a Bikram Sambat date picker by one month when clicked, with kind choosing the direction.
 * It reads the fragment's current year and month name, converts the name to a month number, adds
 * or subtracts one with wrap-around, then turns the number back into a name and a number through
 * the converter. It sets the month label, confirms the first day of the new month on the fragment
 * and sets the extra label from the converter's table for that month.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.picker.date.BsDateConverter;
import app.picker.date.NepaliDate;
import app.picker.ui.DatePickerDialogFragment;

/** kind 0 moves the picker to the next month, kind 1 to the previous one, wrapping around the year. */
public final class MonthChangeListener implements View.OnClickListener {
    /**
     * 0 means next month and 1 means previous month; any other value throws a
     * NullPointerException.
     */
    public final int kind;
    public final Object fragment;
    public final Object monthText;
    public final Object monthExtText;

    public MonthChangeListener(int kind, Object fragment, Object monthText, Object monthExtText) {
        this.kind = kind;
        this.fragment = fragment;
        this.monthText = monthText;
        this.monthExtText = monthExtText;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            int year = DatePickerDialogFragment.getYear((DatePickerDialogFragment) this.fragment);
            // The year is read and passed on unchanged, so stepping back from month 1 gives month
            // 12 of the same year.
            int month = BsDateConverter.monthNumber(DatePickerDialogFragment.getMonth((DatePickerDialogFragment) this.fragment)) - 1;
            // Month 1 minus 1 is 0, below 1, so it becomes 12.
            if (month < 1) {
                month = 12;
            }
            String monthName = BsDateConverter.monthName(month);
            int monthIndex = BsDateConverter.monthNumber(monthName);
            ((TextView) this.monthText).setText(monthName);
            // Confirms day 1 of the chosen month, so the day the user had selected is not kept.
            DatePickerDialogFragment.confirmDate((DatePickerDialogFragment) this.fragment, new NepaliDate(year, monthIndex, 1));
            ((TextView) this.monthExtText).setText(BsDateConverter.monthExtLabels[monthIndex]);
            return;
        }
        int year = DatePickerDialogFragment.getYear((DatePickerDialogFragment) this.fragment);
        int month = BsDateConverter.monthNumber(DatePickerDialogFragment.getMonth((DatePickerDialogFragment) this.fragment)) + 1;
        // Month 12 plus 1 is 13, above 12, so it wraps to 1.
        if (month > 12) {
            month = 1;
        }
        String monthName = BsDateConverter.monthName(month);
        int monthIndex = BsDateConverter.monthNumber(monthName);
        ((TextView) this.monthText).setText(monthName);
        DatePickerDialogFragment.confirmDate((DatePickerDialogFragment) this.fragment, new NepaliDate(year, monthIndex, 1));
        ((TextView) this.monthExtText).setText(BsDateConverter.monthExtLabels[monthIndex]);
    }
}
