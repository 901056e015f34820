/*
 * Writes the given attendance row back through the attendance DAO's update when run as an Anko
 * async task.
 */
package app.sync.tasks

import org.jetbrains.anko.AnkoAsyncContext
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance

class AttendanceStatusUpdater(private val attendance : Attendance) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<*>) {
        AppDatabase.getDatabase().attendance().update(attendance)
    }
}
