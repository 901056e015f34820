package app.emi.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.AppUtils
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.advance.EMIDetail
import np.net.dynamic.hrm.goodLife.R

/**
 * Lists EMI instalments. Every item added must be an EMIDetail, because the holder casts each
 * model without a check.
 */
class EmiDetailAdapter
    : BaseListAdapter<BaseModel>() {

    /**
     * Returns a new [EmiViewHolder] for an EMI detail row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = inflateItem(
            R.layout.item_adv_emi_detail,
            parent
        )
        return EmiViewHolder(v)
    }

    // Row views are looked up once, when the holder is created, and reused on every bind.
    internal class EmiViewHolder(itemView: View)
        : BaseListAdapter.BaseViewHolder<BaseModel>(itemView) {
        val serialNoText: TextView =
            itemView.findViewById(R.id.textView109)
        val yearMonthText: TextView =
            itemView.findViewById(R.id.textView111)
        val amountText: TextView =
            itemView.findViewById(R.id.textView114)
        val statusView: View =
            itemView.findViewById(R.id.view23)
        private val defaultStatusBackground =
            statusView.background?.constantState

        /**
         * Binds the EMI [model] to the row views; paid rows get a green marker.
         *
         * @param model        [BaseModel] object of item.
         * @param clickListener click listener passed on to the base holder.
         */
        override fun bind(
            model: BaseModel,
            clickListener: OnItemClickListener<BaseModel>
        ) {
            // A model of any other type throws ClassCastException here.
            val data = model as EMIDetail
            super.bind(data, clickListener)

            // The serial number is turned into a string because the text property takes a
            // CharSequence.
            serialNoText.text = data.sNo.toString()
            yearMonthText.text = data.yearMonth
            amountText.text = AppUtils.formatCurrency(data.eMIAmount)

            // Paid rows get the green marker; other rows get the layout's background back.
            if (!data.isPending) {
                val color =
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGreen
                    )
                statusView.setBackgroundColor(color)
            } else {
                statusView.background = defaultStatusBackground?.newDrawable()
            }
        }
    }
}
