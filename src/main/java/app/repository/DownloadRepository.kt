/*
 * Gives access to the download dao, fetched from the app database on first use and then cached by
 * lazy.
 */
package app.repository

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.DownloadDao

class DownloadRepository {
    private val daoLazy = lazy(DownloadDaoProvider)
    val downloadDao: DownloadDao
        get() = daoLazy.value

    internal object DownloadDaoProvider : Function0<DownloadDao> {
        override fun invoke(): DownloadDao {
            return AppDatabase.getDatabase().downloadDao
        }
    }
}
