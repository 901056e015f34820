/*
 * Room DAO for recorded locations. Rows are listed newest first, filtered by the
 * locationUpdateSynced flag, marked synced along with a sync time, and queried by locationId or
 * time range. Rows whose locationUuid is 'x' are left out of getAllAsync and getRange, and they
 * are the only rows deleteAll removes.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import io.reactivex.Maybe

@Dao
interface LocationDao : BasicDao<LocationEntity?> {
    @Query(
        "SELECT * from locations " +
                "ORDER BY timestamp DESC"
    )
    fun getAll(): List<LocationEntity>

    @Query(
        "SELECT * from locations " +
                "WHERE locationUpdateSynced=:syncStatus " +
                "ORDER BY timestamp DESC"
    )
    fun getAllUnSynced(syncStatus: Int): List<LocationEntity>

    @Query(
        "SELECT * from locations " +
                "WHERE locationUpdateSynced = :syncStatus " +
                "ORDER BY timestamp DESC"
    )
    fun getAllUnSyncedAsync(syncStatus: Int): Maybe<List<LocationEntity>>

    @Query(
        "SELECT * from locations " +
                "WHERE locationUuid != 'x'" +
                "ORDER BY timestamp DESC"
    )
    fun getAllAsync(): Maybe<List<LocationEntity>>

    /**
     * Sets the synced flag and the sync time on the row with this locationUuid.
     */
    @Query("UPDATE locations SET locationUpdateSynced = '1', syncTimeStamp=:timestamp WHERE locationUuid =:uuid")
    fun update(uuid: String?, timestamp: Long)

    /**
     * strftime('%s') gives Unix seconds, and -0.1 hours means six minutes back. So timestamp is
     * compared, as seconds, with the current time minus 360.
     */
    @Query("SELECT COUNT(locationEntityId) > 0 FROM locations WHERE locationId = :id and timestamp > strftime('%s', datetime('now', '-0.1 hours'))")
    fun wereValuesInsertedWithinLast30Min(id: Int): Boolean
    /**
     * Both bounds are inclusive. GROUP BY locationId keeps one row per location, chosen by SQLite,
     * and the result is then sorted by ascending timestamp.
     */
    @Query(
        "SELECT * FROM locations WHERE timestamp " +
                ">=:from AND timestamp <=:to AND locationUuid != 'x' GROUP BY locationId ORDER BY timestamp"
    )
    fun getRange(from: Long, to: Long): List<LocationEntity>

    @Query("SELECT * FROM locations WHERE locationId = :id")
    fun selectById(
        id: Int
    ): LocationEntity?

    @Query("DELETE FROM locations WHERE locationUuid = 'x' ")
    fun deleteAll()

    /**
     * Returns only the latest row for the id, so the list holds at most one entry.
     */
    @Query("SELECT * FROM locations WHERE locationId = :id ORDER BY timestamp DESC LIMIT 1")
    fun getUnknownLocation(id: Int, name: String? = "Unknown."): List<LocationEntity>

    /**
     * Uses a REPLACE insert, so the row is written whether or not its key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateDetails(location: LocationEntity?)

}
