/*
 * Room DAO that stores an EmployeePostGPSParams object as a row, replacing any row that has the
 * same primary key.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams

@Dao
interface EmployeePostGpsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(param: EmployeePostGPSParams)
}
