/*
 * Runs as an Anko background task that loads leave types into the repository's LiveData. Offline,
 * it posts the cached table as a success. Online, it posts nothing itself and leaves the result to
 * LeaveTypeSyncCallback, which merges the server list and posts later.
 */
package app.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.log.AppLog
import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveTypeParam
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

internal class LeaveTypeFetchAction(private val repository: LeaveTypeRepository) : (AsyncContext<Any>) -> Unit {
    override fun invoke(p1: AsyncContext<Any>) {
        val cm = App.getApplication()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        // A missing application or connectivity service leaves cm null, which counts as offline
        // and falls back to the cache.
        val isConnected = activeNetwork?.isConnected == true
        if (!isConnected) {
            repository.leaveTypesLiveData.postValue(ResponseWrapper.prepareSuccess(repository.dao.getAll()))
        } else {
            AppLog.rootTree.v("Data not found locally trying to fetch from server.")
            val leaveTypeParam = LeaveTypeParam.getDefault()
            ApiClient.api.getLeaveTypes(leaveTypeParam)
                .enqueue(LeaveTypeSyncCallback(repository))
        }
    }
}
