/*
 * Holds the document-type dao and the LiveData that fetch and sync steps post their results to.
 * The dao is obtained from the app database only on first access.
 */
package app.repository

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.DocumentTypeDao
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import androidx.lifecycle.MutableLiveData

class DocumentTypeRepository {

    /**
     * lazy with its default synchronized mode calls the provider at most once, even across
     * threads.
     */
    private val daoLazy = lazy(DocumentTypeDaoProvider)

    val documentTypeDao: DocumentTypeDao
        get() = daoLazy.value

    /**
     * The fetch action and the callback post success or failure wrappers here. Observers get the
     * latest list or error.
     */
    var documentTypesLiveData = MutableLiveData<ResponseWrapper<List<DocumentTypeEntity>>>()

    internal object DocumentTypeDaoProvider : Function0<DocumentTypeDao> {
        override fun invoke(): DocumentTypeDao {
            return AppDatabase.getDatabase().documentType()
        }
    }
}
