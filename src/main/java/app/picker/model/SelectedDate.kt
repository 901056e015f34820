package app.picker.model

/**
 * A day picked in the BS picker, handed to DateSelectListener.onDateSelected. Months are 1 to 12;
 * daysInMonth is the length of the BS month.
 */
data class SelectedDate(
    var adYear: Int = 0,
    var adMonth: Int = 0,
    var bsYear: Int = 0,
    var bsMonth: Int = 0,
    var bsDay: Int = 0,
    var adReadable: String = "",
    var bsReadable: String = "",
    var daysInMonth: Int = 0
)
