package app.picker.ui

import app.picker.model.CalendarDate
import java.util.ArrayList
import q.q.c0
import q.q.t_2

class DatePickerViewModel : c0() {
    
    /**
     * Observed by the fragment, which replaces all of its adapter items on every change.
     */
    val dates: t_2<ArrayList<CalendarDate>> = t_2()
}
