/*
 * A suspending block for a coroutine scope that calls the download DAO's deleteFile with the
 * entity's file name. Invoke ignores the scope and delegates to run.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import np.net.dynamic.hrm.data.local.entity.DownloadEntity

class DeleteDownloadFileJob(
    private val repository: DownloadRepository,
    private val entity: DownloadEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        repository.downloadDao.deleteFile(entity.fileName)
    }
}
