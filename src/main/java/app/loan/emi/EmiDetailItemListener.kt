/*
 * Item click handler for EMI rows; a click only casts the item to EMIDetail.
 */
package app.loan.emi

import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.loan.EMIDetail

class EmiDetailItemListener : BaseListAdapter.OnItemClickListener<BaseModel> {
    override fun onItemClick(model: BaseModel, position: Int) {
        model as EMIDetail
    }

}
