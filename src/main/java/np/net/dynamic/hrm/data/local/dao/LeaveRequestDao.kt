/*
 * Room DAO for leave requests. It lists them, filters them by sync status, deletes them by id, and
 * marks a request synced by its uuid.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.LeaveRequest

@Dao
interface LeaveRequestDao : BasicDao<LeaveRequest?> {

    @Query("SELECT * FROM  leaves ")
    fun getAll(): List<LeaveRequest>

    /**
     * The status is compared directly with syncedWithServer, so the caller decides which sync
     * state to list.
     */
    @Query("SELECT * FROM leaves WHERE syncedWithServer=:status")
    fun getAllUnsynced(status: Int): List<LeaveRequest>

    @Query("DELETE FROM leaves WHERE leaveRequestId=:id")
    fun deleteByLeaveTypeId(id: Long)

    /**
     * Like deleteByLeaveTypeId, this picks the row by leaveRequestId.
     */
    @Query("DELETE FROM leaves WHERE leaveRequestId=:id")
    fun deleteByDocumentTypeId(id: Long)
    /**
     * Returns every request of one leave type, or an empty list when none match.
     */
    @Query("select * from leaves where leaveRequestTypeId =:id")
    fun getByLeaveTypeId(id: Int):List<LeaveRequest?>?

    @Query("UPDATE leaves SET syncedWithServer='1' WHERE leaveRequestUuid = :uuid")
    fun updateStatusToTrue(uuid: String?)
}
