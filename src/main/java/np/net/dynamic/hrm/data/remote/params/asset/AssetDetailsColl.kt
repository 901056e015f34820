/*
 * Describes one asset line of a request, serialized by Gson under the capitalised JSON keys. The
 * two from overloads build it from a stored entity or from a UI model. Each overload copies the
 * same five fields: name, product, quantity, remarks and category.
 */
package np.net.dynamic.hrm.data.remote.params.asset

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.entity.AssetEntity
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel

data class AssetDetailsColl(

        @field:SerializedName("Name")
        var name: String = "",
        @field:SerializedName("ProductId")
        var productId: Int = 0,

        @field:SerializedName("Qty")
        var qty: Int = 0,

        @field:SerializedName("Remarks")
        var remarks: String = "",
        @field:SerializedName("AssetCategoryId")
        var assetCategoryId: Int = 0
) {

    companion object {


        /**
         * Quantity goes through toInt() to fit the Int field, while the other four fields are
         * copied unchanged.
         */
        fun from(assetEntity: AssetEntity):AssetDetailsColl{
            return AssetDetailsColl(
                    name = assetEntity.assetName,
                    productId = assetEntity.productId,
                    qty = assetEntity.assetQuantity.toInt(),
                    remarks =assetEntity.assetRemarks,
                    assetCategoryId = assetEntity.assetCategoryId
            )
        }

        /**
         * Unlike the entity overload, this one takes the UI model's quantity directly without any
         * conversion.
         */
        fun from(assetUiModel: AssetUiModel):AssetDetailsColl{
            return AssetDetailsColl(
                    name = assetUiModel.name,
                    productId = assetUiModel.productId,
                    qty = assetUiModel.quantity,
                    remarks =assetUiModel.remarks,
                    assetCategoryId = assetUiModel.assetCategoryId
            )
        }
    }


}
