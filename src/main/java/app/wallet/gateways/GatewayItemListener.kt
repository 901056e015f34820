package app.wallet.gateways

import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponseItem

/**
 * Passed to the adapter in the fragment's init block, so row clicks do nothing.
 */
class GatewayItemListener : BaseListAdapter.OnItemClickListener<PaymentGatewayResponseItem> {
    override fun onItemClick(model: PaymentGatewayResponseItem, position: Int) {
        // Row clicks need no handling; the details view has its own listener.
    }
}
