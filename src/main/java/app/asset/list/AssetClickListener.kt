/*
 * Click handler the asset list attaches to its adapter; onItemClick takes no action.
 */
package app.asset.list

import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.BaseModel

class AssetClickListener: BaseListAdapter.OnItemClickListener<BaseModel> {
    override fun onItemClick(model: BaseModel, position: Int) {

    }
}
