/*
 * Holds the picker's CalendarDate cells in LiveData that the dialog fragment observes to refill
 * its grid.
 */
package app.picker.ui

import app.picker.model.CalendarDate
import java.util.ArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class DatePickerViewModel : ViewModel() {
    
    val dates: MutableLiveData<ArrayList<CalendarDate>> = MutableLiveData()
}
