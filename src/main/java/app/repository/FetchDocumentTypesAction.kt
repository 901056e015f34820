/*
 * Runs as an async task that loads document types. When a connected network is reported, it
 * enqueues the API call, and DocumentTypeCallback later posts the result and syncs the table.
 * Otherwise it posts the rows already stored locally as a success.
 */
package app.repository

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import android.content.Context
import android.net.ConnectivityManager
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveTypeParam
import app.network.retrofit.ApiClient

class FetchDocumentTypesAction internal constructor(private val repository: DocumentTypeRepository) :
    (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<*>) {
        // If the application is null or the service is not a ConnectivityManager, manager is null.
        // That leads to the offline branch.
        val manager = App.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = manager?.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val leaveTypeParam = LeaveTypeParam.getDefault()
            val callback = DocumentTypeCallback(repository)
            ApiClient.api.getDocumentTypes(leaveTypeParam)
                .enqueue(callback)
            Timber.d("data found locally getting from local database.")
        } else {
            repository.documentTypesLiveData.postValue(ResponseWrapper.prepareSuccess(repository.documentTypeDao.getAll()))
        }
    }
}
