/*
 * Reads every download row on an Anko background task, copies each into a DownloadItem field by
 * field, and posts the list to the LiveData in the DAO's order. The entity's fileSize is copied
 * into the item's size. With no rows, an empty list is posted.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.kojo.DownloadItem
import org.jetbrains.anko.AnkoAsyncContext
import app.log.AppLog

class LoadDownloadsAction(
    private val repository: DownloadRepository,
    private val liveData: MutableLiveData<List<DownloadItem>>
) : (AnkoAsyncContext<DownloadRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<DownloadRepository>) {
        val all = repository.downloadDao.all()
        AppLog.v("we have $all")
        val list = ArrayList<DownloadItem>()
        all.forEach {
            val item = DownloadItem()

            item.id = it.id
            item.location = it.location
            item.isComplete = it.isComplete
            item.fileName = it.fileName
            item.type = it.type
            item.downloadUrl = it.downloadUrl
            item.size = it.fileSize
            item.timestamp = it.timestamp

            list.add(item)
        }
        liveData.postValue(list)
    }
}
