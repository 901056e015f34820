/*
 * Converts a list of UI asset models into a new ArrayList of asset entities through
 * AssetEntity.from, producing one entity per item and keeping the input order.
 */
package app.asset.mapper

import app.base.BaseViewModel
import app.repository.AssetRepository
import np.net.dynamic.hrm.data.local.entity.AssetEntity
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel

class AssetMapper : BaseViewModel() {

    val serviceLazy = lazy { AssetRepository() }

    fun toEntities(list: List<AssetUiModel>): ArrayList<AssetEntity> {
        val result = arrayListOf<AssetEntity>()
        for (item in list) {
            val entity = AssetEntity.from(item)
            result.add(entity)
        }
        return result
    }
}
