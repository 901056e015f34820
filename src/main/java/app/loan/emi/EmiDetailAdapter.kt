/*
 * Shows loan EMI installments, one row each, with serial number, schedule date, a paid or pending
 * status and four amounts run through AppUtils.formatCurrency. The adapter is typed on BaseModel,
 * but bind casts every item to EMIDetail, so the list must hold only EMIDetail objects.
 */
package app.loan.emi

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.AppUtils
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.loan.EMIDetail
import np.net.dynamic.hrm.goodLife.R

class EmiDetailAdapter : BaseListAdapter<BaseModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmiDetailViewHolder(inflateItem(R.layout.item_emi_detail, parent))
    }

    class EmiDetailViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder<BaseModel>(itemView) {
        val serialNo: TextView = itemView.findViewById(R.id.textView75)
        val status: TextView = itemView.findViewById(R.id.textView78)
        val scheduleDate: TextView = itemView.findViewById(R.id.textView76)
        val principal: TextView = itemView.findViewById(R.id.textView82)
        val emiAmount: TextView = itemView.findViewById(R.id.textView84)
        val interest: TextView = itemView.findViewById(R.id.textView86)
        val statusIcon: ImageView = itemView.findViewById(R.id.imageView11)
        val balance: TextView = itemView.findViewById(R.id.textView80)

        override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>) {
            // Any item that is not an EMIDetail throws ClassCastException here.
            val emiDetail = model as EMIDetail
            super.bind(emiDetail, clickListener)

            serialNo.text = emiDetail.sNo.toString()
            scheduleDate.text = emiDetail.scheduleDate
            // isPending drives three views together: pending gives "Pending", colorPrimaryDark and
            // ic_cancel, while paid gives "Paid", colorGreen and ic_success.
            status.text = if (emiDetail.isPending) "Pending" else "Paid"

            val color = if (emiDetail.isPending)
                ContextCompat.getColor(itemView.context, R.color.colorPrimaryDark)
            else
                ContextCompat.getColor(itemView.context, R.color.colorGreen)
            // The colour and icon are set on both branches, so a recycled row never shows the
            // previous installment's status.
            status.setTextColor(color)

            val icon = if (emiDetail.isPending)
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_cancel)
            else
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_success)
            statusIcon.setImageDrawable(icon)

            // principal, EMI amount, interest and balance all go through the same formatter, so
            // they display alike.
            principal.text = AppUtils.formatCurrency(emiDetail.principal)
            emiAmount.text = AppUtils.formatCurrency(emiDetail.eMIAmount)
            interest.text = AppUtils.formatCurrency(emiDetail.interest)
            balance.text = AppUtils.formatCurrency(emiDetail.balance)
        }
    }
}
