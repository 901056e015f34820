/*
 * Handles the document-type API response and syncs it into the local table. Failures post a
 * failure wrapper to the repository's LiveData. On success a background task does the sync. Local
 * rows whose ids are missing from the response are deleted. Rows present on both sides get the
 * server's name and code. Response items that have no local row are inserted. Then every local row
 * is posted as the successful result.
 */
package app.repository

import org.jetbrains.anko.doAsync
import timber.log.Timber
import android.util.SparseArray
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.DocumentTypeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DocumentTypeCallback internal constructor(private val repository: DocumentTypeRepository) :
    Callback<List<DocumentTypeResponse>> {

    override fun onFailure(call: Call<List<DocumentTypeResponse>>, t: Throwable) {
        repository.documentTypesLiveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }

    override fun onResponse(call: Call<List<DocumentTypeResponse>>,
                            response: Response<List<DocumentTypeResponse>>) {
        val isSuccessful = response.isSuccessful
        if (isSuccessful.not()) {
            // The error body is used when present; otherwise the message is the status code, e.g.
            // "Error Code :: 500".
            val errorMessage: String = response.errorBody()?.string() ?: "Error Code :: ${response.code()}"
            repository.documentTypesLiveData.postValue(ResponseWrapper.prepareFailure(errorMessage))
            return
        }
        val data = response.body()
        if (data == null) {
            repository.documentTypesLiveData.postValue(ResponseWrapper.prepareFailure("Data received is null."))
            return
        }

        doAsync {
            Timber.d("storing the data now asynchronously.. data count : ${data.size}")
            /* Index local document types by their id. */
            val localDocumentTypes = repository.documentTypeDao.getAll()
            // This starts as every local row keyed by documentTypeId. If two local rows share an
            // id, the later one overwrites the earlier in put.
            val deletableLocal = SparseArray<DocumentTypeEntity>()

            for (localDocumentType in localDocumentTypes) {
                deletableLocal.put(localDocumentType.documentTypeId, localDocumentType)
            }

            /* Filter and remove existing keys. */
            for (documentType in data) {
                // After this loop only the local rows absent from the response remain. For
                // example, local ids {1,2,3} and server ids {2,3,4} leave {1}.
                deletableLocal.remove(documentType.documentTypeId)
            }

            /* Process deletable keys  */
            val keys = ArrayList<DocumentTypeEntity>()
            for (i in 0 until deletableLocal.size()) {
                keys.add(deletableLocal.valueAt(i))
            }
            for (documentTypeEntity in keys) {
                val leaveRequest = LeaveRequestRepository()
                // Each deletable entity is also handed, with a new LeaveRequestRepository, to
                // DeleteDocumentTypeAction on a separate async task. That task has no ordering
                // against the dao deletes below.
                leaveRequest.doAsync(task = DeleteDocumentTypeAction(
                    leaveRequest,
                    documentTypeEntity
                ))
            }

            /* Process already existing document types */
            for (documentTypeResponse in data) {
                val documentTypeEntity = repository.documentTypeDao.get(documentTypeResponse.documentTypeId)
                // Response items with no local row are skipped here and inserted later by
                // getInsertExistingDocumentTypes.
                if (documentTypeEntity == null) {
                    continue
                }
                documentTypeEntity.name = documentTypeResponse.name
                documentTypeEntity.code = documentTypeResponse.code
                repository.documentTypeDao.update(documentTypeEntity)
            }
            for (documentTypeEntity in keys) {
                repository.documentTypeDao.delete(documentTypeEntity)
            }
            // In the {1,2,3} vs {2,3,4} example, rows 2 and 3 have been updated and row 1 deleted
            // by this point. The call below inserts 4 and returns ids 2, 3 and 4.
            repository.documentTypesLiveData.postValue(ResponseWrapper.prepareSuccess(
                getInsertExistingDocumentTypes(data)
            ))
        }
    }

    /**
     * Inserts an entity built from each response item the dao has no row for, storing insert's
     * return value in docId. The returned list is a fresh getAll of the whole table, not only the
     * inserted rows.
     */
    private fun getInsertExistingDocumentTypes(data: List<DocumentTypeResponse>): List<DocumentTypeEntity> {
        val documentTypeEntities: MutableList<DocumentTypeEntity> =
            ArrayList<DocumentTypeEntity>()
        for (documentType in data) {
            val documentTypeEntity = repository.documentTypeDao.get(documentType.documentTypeId)
            if (documentTypeEntity == null || documentTypeEntity.documentTypeId != documentType.documentTypeId) {
                // we don't have anything right now.
                val entityFromResponse = DocumentTypeEntity.from(documentType)
                entityFromResponse.docId = repository.documentTypeDao.insert(entityFromResponse)
                documentTypeEntities.add(entityFromResponse)
                Timber.d("we don't have anything right now.")
            }
        }
        return repository.documentTypeDao.getAll()
    }
}
