/*
 * Gson-mapped asset category record whose toString returns its name, so any string rendering of it
 * shows the category name.
 */
package np.net.dynamic.hrm.data.remote.response.asset

import com.google.gson.annotations.SerializedName

data class AssetCategoryResponse(
    @SerializedName("AssetCategoryId")
    var assetCategoryId: Int = 0,
    @SerializedName("Description")
    var description: Any = Any(),
    @SerializedName("Name")
    var name: String = ""
) {
    override fun toString(): String {
        return name
    }
}
