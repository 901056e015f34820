package app.sync.tasks

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance

/**
 * Writes the given attendance back to the local database as it is.
 */
class AttendanceStatusUpdater(private val attendance : Attendance) : (z.b.a.a<*>) -> Unit {

    override fun invoke(p1: z.b.a.a<*>) {
        AppDatabase.getDatabase().attendance().update(attendance)
    }
}
