/*
 * Room DAO for the per-user notification log. Inserts replace on a key clash, and reads and unread
 * counts filter by notifiedUser. The suspend methods mark rows read or empty the table, and must
 * be called from a coroutine.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.NotificationLogEntity

@Dao
interface NotificationLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notifications: NotificationLogEntity?): Long

    /**
     * Insert a list of notifications into the database
     *
     * @param notifications
     */
    @JvmSuppressWildcards
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notifications: List<NotificationLogEntity?>?): List<Long>

    /**
     * isread DESC puts read rows (1) ahead of unread rows (0), with at most 100 rows returned.
     */
    @Query("SELECT * FROM notifications WHERE notifiedUser = :user ORDER BY isread DESC LIMIT 100")
    fun retrieve(user: String?): List<NotificationLogEntity>

    /**
     * Counts only unread rows whose notificationGeneratedId is greater than since.
     */
    @Query("SELECT COUNT(notificationGeneratedId) FROM notifications WHERE notifiedUser = :user AND isread = 0 AND notificationGeneratedId > :since")
    fun countUnReadNotifications(user: String?, since: Long): Long

    @Query("UPDATE notifications SET isread = 1 WHERE notificationGeneratedId= :id")
    suspend fun update(id: String?)

    /**
     * Has no user filter, so every row in the table is marked read.
     */
    @Query("UPDATE notifications SET isread = 1")
    suspend fun markAllAsRead()

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()
}
