/*
 * Callback contract that hands a chosen SelectedDate to its implementer.
 */
package app.picker.listener

import app.picker.model.SelectedDate

interface DateSelectListener {
    
    fun onDateSelected(date: SelectedDate)
}
