/*
 * Lists payment gateways: each row, inflated from item_payment_list, shows the item's name and
 * transaction id, and its textView65 view opens the payment start screen for that row's
 * transaction id through a GatewayClickListener.
 */
package app.wallet.gateways

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponseItem
import np.net.dynamic.hrm.goodLife.R

class GatewayAdapter : BaseListAdapter<PaymentGatewayResponseItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GatewayViewHolder(inflateItem(R.layout.item_payment_list, parent))

    class GatewayViewHolder(itemView: View) : BaseViewHolder<PaymentGatewayResponseItem>(itemView) {

        private val transIdView: TextView = itemView.findViewById(R.id.tvTransId)
        private val nameView: TextView = itemView.findViewById(R.id.tvPaymentListName)
        private val detailsView: TextView = itemView.findViewById(R.id.textView65)

        override fun bind(model: PaymentGatewayResponseItem, clickListener: OnItemClickListener<PaymentGatewayResponseItem>) {
            super.bind(model, clickListener)
            nameView.text = model.name
            transIdView.text = model.tranId.toString()
            // A fresh listener is built on every bind, so a recycled row always opens the item it
            // now shows.
            detailsView.setOnClickListener(GatewayClickListener(model))
        }

    }
}
