/*
 * An Anko async task body that writes the given download entity back through the DAO's update. The
 * receiver goes unused.
 */
package app.repository

import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import org.jetbrains.anko.AnkoAsyncContext

class UpdateDownloadAction(
    private val repository: DownloadRepository,
    private val entity: DownloadEntity
) : (AnkoAsyncContext<DownloadRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<DownloadRepository>) {
        repository.downloadDao.update(entity)
    }
}
