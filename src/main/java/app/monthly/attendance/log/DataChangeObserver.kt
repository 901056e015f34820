package app.monthly.attendance.log

import androidx.lifecycle.Observer

/**
 * Reloads the attendance list whenever the selected employee id changes.
 */
class DataChangeObserver<T>(private val fragment: MonthlyAttendanceFragment) : Observer<T> {
    /**
     * The emitted value is ignored. Any emission, including the replay on first observe, reloads
     * using the companion's employeeId.
     */
    override fun onChanged(t: T) {
        MonthlyAttendanceFragment.showProgressOf(fragment)
        fragment.view?.post { MonthlyAttendanceFragment.fetchData(fragment) }
    }
}
