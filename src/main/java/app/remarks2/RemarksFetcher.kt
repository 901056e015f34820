package app.remarks2

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.entity.Remarks
import app.repository.RemarksDaoProvider
import org.jetbrains.anko.AnkoAsyncContext

// Background task run through doAsync: loads the remarks for the given uuid into the live data
class RemarksFetcher(private val liveData: MutableLiveData<List<Remarks>>, private val uuid: String) :
    (AnkoAsyncContext<RemarksViewModel>) -> Unit {
    /**
     * Runs on the doAsync background thread, so it uses postValue; setValue would throw off the
     * main thread.
     */
    override fun invoke(receiver: AnkoAsyncContext<RemarksViewModel>) {
        liveData.postValue(RemarksDaoProvider().getAll(uuid))
    }

}
