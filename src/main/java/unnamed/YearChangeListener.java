/*
 * Moves a Bikram Sambat date picker by one year when clicked, with kind choosing the direction. It
 * computes the new year, tints the clicked button red when the new year is the last one allowed in
 * that direction, or otherwise resets the other button to white, and applies the change only
 * inside the allowed range. Applying writes the year with each decimal digit replaced by its entry
 * in the converter's digit table and confirms day 1 of the current month in that year on the
 * fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.picker.date.BsDateConverter;
import app.picker.date.NepaliDate;
import app.picker.ui.DatePickerDialogFragment;
import app.ui.tint.ButtonTints;

/** kind 0 steps the picker's year back, kind 1 steps it forward. */
public final class YearChangeListener implements View.OnClickListener {
    /**
     * 0 steps back and 1 steps forward; any other value throws a NullPointerException.
     */
    public final int kind;
    public final Object fragment;
    /**
     * The button that was clicked, tinted red when its direction reaches its limit.
     */
    public final Object ownButton;
    /**
     * The button for the other direction, reset to white after a step away from the limit.
     */
    public final Object oppositeButton;
    public final Object yearText;

    public YearChangeListener(int kind, Object fragment, Object ownButton, Object oppositeButton, Object yearText) {
        this.kind = kind;
        this.fragment = fragment;
        this.ownButton = ownButton;
        this.oppositeButton = oppositeButton;
        this.yearText = yearText;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            int year = DatePickerDialogFragment.getYear((DatePickerDialogFragment) this.fragment) + 1;
            // The tint is chosen before the range check, so a click that ends up rejected still
            // resets the other button.
            if (year == BsDateConverter.endYear - 1) {
                ImageButton imageButton = (ImageButton) this.ownButton;
                ButtonTints.INSTANCE.tintImageButton(imageButton, android.R.color.holo_red_dark);
            } else {
                ImageButton imageButton = (ImageButton) this.oppositeButton;
                ButtonTints.INSTANCE.tintImageButton(imageButton, android.R.color.white);
            }
            // The largest year applied is endYear - 1, which is the year that turns this button
            // red.
            if (year < BsDateConverter.endYear) {
                int month = BsDateConverter.monthNumber(DatePickerDialogFragment.getMonth((DatePickerDialogFragment) this.fragment));
                TextView textView = (TextView) this.yearText;
                String digits = String.valueOf(year);
                StringBuilder stringBuilder = new StringBuilder();
                char[] chars = digits.toCharArray();
                int length = chars.length;
                // swap each digit for its counterpart in the converter's digit table
                for (int i = 0; i < length; i++) {
                    char c = chars[i];
                    try {
                        int parseInt = Integer.parseInt(String.valueOf(c));
                        stringBuilder.append(BsDateConverter.nepaliDigits[parseInt]);
                    } catch (NumberFormatException e) {
                        stringBuilder.append(c);
                    }
                }
                textView.setText(stringBuilder.toString());
                // Keeps the current month number and resets the day to 1.
                DatePickerDialogFragment.confirmDate((DatePickerDialogFragment) this.fragment, new NepaliDate(year, month, 1));
            }
            return;
        }
        int year = DatePickerDialogFragment.getYear((DatePickerDialogFragment) this.fragment) - 1;
        // 2001 is the lowest year back accepts, so reaching it turns this button red.
        if (year == 2001) {
            ImageButton imageButton = (ImageButton) this.ownButton;
            ButtonTints.INSTANCE.tintImageButton(imageButton, android.R.color.holo_red_dark);
        } else {
            ImageButton imageButton = (ImageButton) this.oppositeButton;
            ButtonTints.INSTANCE.tintImageButton(imageButton, android.R.color.white);
        }
        // Going from 2001 to 2000 is rejected here, so 2001 is the lowest year that is ever
        // applied.
        if (year > 2000) {
            int month = BsDateConverter.monthNumber(DatePickerDialogFragment.getMonth((DatePickerDialogFragment) this.fragment));
            TextView textView = (TextView) this.yearText;
            String digits = String.valueOf(year);
            StringBuilder stringBuilder = new StringBuilder();
            char[] chars = digits.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; i++) {
                char c = chars[i];
                try {
                    int parseInt = Integer.parseInt(String.valueOf(c));
                    stringBuilder.append(BsDateConverter.nepaliDigits[parseInt]);
                } catch (NumberFormatException e) {
                    stringBuilder.append(c);
                }
            }
            textView.setText(stringBuilder.toString());
            // Like the forward step, keeps the month and confirms day 1 of the new year.
            DatePickerDialogFragment.confirmDate((DatePickerDialogFragment) this.fragment, new NepaliDate(year, month, 1));
        }
    }
}
