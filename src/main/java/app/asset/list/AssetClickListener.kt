package app.asset.list

import app.base.BaseListAdapter

/**
 * Row clicks have no effect.
 */
class AssetClickListener: BaseListAdapter.OnItemClickListener {
    override fun onItemClick(model: Any, position: Int) {

    }
}
