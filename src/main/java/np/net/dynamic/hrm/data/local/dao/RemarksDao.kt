/*
 * Room DAO for remarks linked to one attendance record through its attendanceUuid, listing either
 * all of them or only the unsynced ones.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.Remarks

@Dao
interface RemarksDao : BasicDao<Remarks?> {
    @Query("SELECT * FROM remarks WHERE attendanceUuid=:uuid")
    fun getAll(uuid: String?): List<Remarks>

    @Query("SELECT * FROM remarks WHERE attendanceUuid=:uuid AND syncedWithServer=0")
    fun getAllUnSynced(uuid: String?): List<Remarks>
}
