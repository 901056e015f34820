/*
 * Returns the database's remarks DAO as a function that lazy delegates can call.
 */
package app.repository

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.RemarksDao

object RemarksDaoProvider : () -> RemarksDao {
    override fun invoke(): RemarksDao {
        return AppDatabase.getDatabase().remarks()
    }
}
