/*
 * Room DAO that writes ErrorEntity rows. Insert replaces on a key clash, while delete and update
 * find the row by its primary key.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import np.net.dynamic.hrm.data.local.entity.ErrorEntity

@Dao
interface ErrorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(error: ErrorEntity?): Long

    @Delete
    fun delete(error: ErrorEntity?): Long

    @Update
    fun update(error: ErrorEntity?): Long
}
