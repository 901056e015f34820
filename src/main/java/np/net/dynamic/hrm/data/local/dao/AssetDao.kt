/*
 * Room DAO for AssetEntity rows, using only the operations inherited from BasicDao.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import np.net.dynamic.hrm.data.local.entity.AssetEntity

@Dao
interface AssetDao : BasicDao<AssetEntity>
