/*
 * Room entity for the assets table, keyed by assetId, with a factory that copies an AssetUiModel
 * into a row that can be stored.
 */
package np.net.dynamic.hrm.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel

/**
 * assetId is a plain key, not generated, so a REPLACE insert from BasicDao overwrites by id.
 * assetCategoryId has no ColumnInfo, so its column takes the property name.
 */
@Entity(tableName = "assets")
data class AssetEntity(
    @PrimaryKey
    @ColumnInfo(name = "assetId")
    var assetId: Int = 0,
    @ColumnInfo(name = "productId")
    var productId: Int = 0,
    @ColumnInfo(name = "assetName")
    var assetName: String = "",
    @ColumnInfo(name = "assetQuantity")
    var assetQuantity: Double = 0.0,
    @ColumnInfo(name = "assetRemarks")
    var assetRemarks: String = "",
    @ColumnInfo(name = "parentRemarks")
    var parentRemarks: String = "",
    var assetCategoryId: Int = 0,
) {
    companion object {
        fun from(assetUiModel: AssetUiModel) = AssetEntity(
            assetId = assetUiModel.id,
            productId = assetUiModel.productId,
            assetName = assetUiModel.name,
            assetQuantity = assetUiModel.quantity.toDouble(),
            assetRemarks = assetUiModel.remarks,
            parentRemarks = assetUiModel.parentRemarks,
            assetCategoryId = 0
        )
    }
}
