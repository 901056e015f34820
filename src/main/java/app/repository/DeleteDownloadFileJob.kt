package app.repository

import np.net.dynamic.hrm.data.local.entity.DownloadEntity

class DeleteDownloadFileJob(
    private val repository: DownloadRepository,
    private val entity: DownloadEntity
) {

    /**
     * Rows are matched by file name only; the entity's id is not used.
     */
    fun run() {
        repository.getDownloadDao().deleteFile(entity.fileName)
    }
}
