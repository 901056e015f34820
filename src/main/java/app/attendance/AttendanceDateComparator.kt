/*
 * Sorts items into descending englishDate order by comparing the second argument's date to the
 * first's; both arguments are cast to ServerAttendanceUiKojo.
 */
package app.attendance

import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo

internal class AttendanceDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as ServerAttendanceUiKojo).englishDate, (o1 as ServerAttendanceUiKojo).englishDate)
}
