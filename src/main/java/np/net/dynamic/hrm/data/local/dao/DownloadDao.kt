/*
 * Room DAO for download records, which are looked up and removed through their data column.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.DownloadEntity

@Dao
interface DownloadDao : BasicDao<DownloadEntity> {

    /**
     * The hash is compared against data, the same column that deleteFile compares with a file
     * name.
     */
    @Query("SELECT * FROM downloads WHERE data =:hash")
    fun byHash(hash: String): DownloadEntity?

    @Query("DELETE FROM downloads WHERE data =:fileName")
    fun deleteFile(fileName: String)

    @Query("SELECT * FROM downloads ORDER BY timestamp DESC")
    fun all(): List<DownloadEntity>

}
