/*
 * Mutable asset entry that exposes its name as BaseModel.value; getDefault gives each new entry a
 * random UUID string.
 */
package np.net.dynamic.hrm.data.local.kojo

import java.util.UUID

data class AssetUiModel(
    var id: Int = 0,
    var productId: Int = 0,
    var quantity: Int = 0,
    var name: String = "",
    var uuid: String = "",

    var assetCategoryId: Int = 1,
    var remarks : String = "",
    var parentRemarks : String = ""
): BaseModel {
    override val value: String
        get() = name

    /**
     * Requires quantity above zero and a non-blank name and remarks; parentRemarks is not checked.
     */
    fun isValid():Boolean{
      return quantity > 0 && !name.isBlank()
              && !remarks.isBlank()
    }

    companion object{
        fun getDefault() = AssetUiModel(
            uuid = UUID.randomUUID().toString()
        )
    }
}
