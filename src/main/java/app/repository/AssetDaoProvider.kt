/*
 * Returns the database's asset DAO as a function that lazy delegates can call.
 */
package app.repository

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.AssetDao

object AssetDaoProvider : () -> AssetDao {
    override fun invoke(): AssetDao {
        return AppDatabase.getDatabase().assetDao()
    }
}
