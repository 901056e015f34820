package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.dao.RemarksDao
import np.net.dynamic.hrm.data.local.entity.Remarks
import org.jetbrains.anko.doAsync

class RemarksRepository {

    val remarksDao: RemarksDao by lazy(RemarksDaoProvider)

    /**
     * Inserts on a doAsync thread and returns at once; the new row id is posted later.
     */
    fun insertRemarks(model: Remarks): MutableLiveData<Long> {
        val liveData = MutableLiveData<Long>()

        doAsync {
            val insert = remarksDao.insert(model)
            liveData.postValue(insert)
        }

        return liveData
    }

    /**
     * The remarks of one attendance not yet sent to the server; runs on the calling thread.
     */
    fun getAllUnSynced(attendanceUuid: String): List<Remarks> = remarksDao.getAllUnSynced(attendanceUuid)

    /**
     * Writes the row back as it is; runs on the calling thread.
     */
    fun updateRemarks(remarks: Remarks) = remarksDao.update(remarks)
}
