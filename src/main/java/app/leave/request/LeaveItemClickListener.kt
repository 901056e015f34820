package app.leave.request

import app.base.BaseListAdapter.OnItemClickListener
import np.net.dynamic.hrm.data.local.kojo.BaseModel

/**
 * Given to the adapter so every row binds with a listener.
 */
class LeaveItemClickListener : OnItemClickListener<BaseModel> {

    override fun onItemClick(model: BaseModel, position: Int) {
        // clicks on leave items are ignored
    }
}
