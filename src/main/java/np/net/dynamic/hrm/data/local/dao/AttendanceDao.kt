/*
 * Room DAO over the attendance table. Records are written one at a time and read per employee,
 * newest first. The sync flag picks out rows still to be uploaded so their remarks can be patched
 * first.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import np.net.dynamic.hrm.data.local.entity.Attendance

@Dao
interface AttendanceDao {

    /**
     * No conflict strategy is given, so Room's default abort applies: inserting a second row with
     * an existing attendanceUuid fails rather than replacing the first.
     */
    @Insert
    fun insert(attendance: Attendance): Long

    @Update
    fun update(attendance: Attendance)

    @Delete
    fun delete(attendance: Attendance)

    @Query("SELECT * FROM attendance WHERE employeeId = :employeeId ORDER BY timestamp DESC")
    fun getAll(employeeId: Long):List<Attendance>

    /**
     * Returns one employee's rows whose syncedWithServer is stored as 0, meaning false, in no set
     * order.
     */
    @Query("SELECT * FROM attendance WHERE syncedWithServer=0 AND employeeId = :employeeId")
    fun getAllUnSynced(employeeId: Long): List<Attendance>

    /**
     * Affects unsynced rows of every employee, turning each null remark into '-'.
     */
    @Query("UPDATE attendance SET remarks='-' WHERE remarks is null and syncedWithServer=0")
    fun updateAttendanceToCheckRemarks();
    /**
     * The date must match the attendanceDate text exactly, as Attendance.new writes it through
     * formatIsoDate.
     */
    @Query("SELECT * FROM attendance WHERE attendanceDate = :date AND employeeId = :employeeId ORDER BY timestamp DESC")
    fun query(date: String, employeeId: Long): List<Attendance>

    /**
     * Joins leaves to attendance through employeeleavestatus on employeeId. Only the selected
     * columns are mapped onto Attendance, and the LiveData emits again whenever these tables
     * change.
     */
    @Query("SELECT DISTINCT attendance.attendanceDate, leaves.leaveRequestName,employeeleavestatus.leaveRequestTypeId,attendance.remarks,attendance.attendanceLocationAddress FROM leaves INNER JOIN employeeleavestatus ON employeeleavestatus.leaveRequestId = leaves.leaveRequestId INNER JOIN attendance ON employeeleavestatus.employeeId = attendance.employeeId  ORDER BY attendance.attendanceDate DESC ")
    fun queryLive(date: String): LiveData<List<Attendance>>
}
