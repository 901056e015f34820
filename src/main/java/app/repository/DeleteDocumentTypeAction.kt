/*
 * Runs as an Anko doAsync body and calls the leave request DAO's deleteByDocumentTypeId with the
 * entity's document type id converted to Long. The receiver is unused.
 */
package app.repository

import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import org.jetbrains.anko.AnkoAsyncContext

class DeleteDocumentTypeAction(
    private val repository: LeaveRequestRepository,
    private val entity: DocumentTypeEntity
) : (AnkoAsyncContext<LeaveRequestRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<LeaveRequestRepository>) {
        repository.leaveRequestDao.deleteByDocumentTypeId(entity.documentTypeId.toLong())
    }
}
