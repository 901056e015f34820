/*
 * Inflates item_asset_item rows and wraps each in an AssetViewHolder; the rest of the list
 * behaviour comes from BaseListAdapter.
 */
package app.asset.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R

class AssetAdapter : BaseListAdapter<BaseModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflateItem(R.layout.item_asset_item, parent)
        return AssetViewHolder(v)
    }
}
