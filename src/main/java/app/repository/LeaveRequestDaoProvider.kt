/*
 * Returns the database's leave request DAO as a function that lazy delegates can call.
 */
package app.repository

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao

object LeaveRequestDaoProvider : () -> LeaveRequestDao {
    override fun invoke(): LeaveRequestDao {
        return AppDatabase.getDatabase().leaveRequest()
    }
}
