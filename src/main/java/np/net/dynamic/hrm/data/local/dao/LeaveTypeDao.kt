/*
 * Room DAO for leave types. It looks them up by id or by exact name, and can count or clear the
 * whole table.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity

@Dao
interface LeaveTypeDao : BasicDao<LeaveTypeEntity?> {
    @Query("SELECT * FROM leaveTypes")
    fun getAll(): List<LeaveTypeEntity>

    /**
     * The name must equal leaveRequestTypeName exactly; the id of the matching row is returned.
     */
    @Query("select leaveRequestTypeId from leaveTypes where leaveRequestTypeName = :name")
    fun getId(name: String?): Int

    /**
     * Takes no argument and removes every row, unlike BasicDao's delete(item).
     */
    @Query("DELETE FROM leaveTypes")
    fun delete()

    @Query("select count(*) from leaveTypes")
    fun count(): Long

    @Query("SELECT * FROM leaveTypes WHERE leaveRequestTypeId =:id")
    operator fun get(id: Int): LeaveTypeEntity?
}
