/*
 * Lists employee advances in a RecyclerView. Each row is inflated from the advance row layout, and
 * its view holder looks up its six text views once and fills them on every bind. Rows arrive typed
 * as the base model, so binding first casts each one to the advance response.
 */
package employee.advance.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.AppUtils
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.advance.EmployeeAdvanceResponse
import np.net.dynamic.hrm.goodLife.R

/**
 * Shows one row per employee advance.
 */
class AdvanceAdapter : BaseListAdapter<BaseModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same row layout, so viewType is not consulted.
        val view = inflateItem(R.layout.item_advance_row, parent)
        return AdvanceViewHolder(view)
    }

    class AdvanceViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder<BaseModel>(itemView) {

        override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>) {
            // The list holds base models, so a row bound here must be an advance response or the
            // cast throws.
            val advance = model as EmployeeAdvanceResponse
            super.bind(advance, clickListener)
            dateText.text = advance.date
            effectiveDateText.text = advance.effectiveDate
            remarksText.text = advance.remarks
            amountText.text = AppUtils.formatCurrency(advance.amount)
            emiAmountText.text = AppUtils.formatCurrency(advance.eMIAmount)
            installmentNoText.text = advance.installmentNo.toString()
        }

        val dateText: TextView = itemView.findViewById(R.id.textView103)
        val effectiveDateText: TextView = itemView.findViewById(R.id.textView102)
        val remarksText: TextView = itemView.findViewById(R.id.textView87)
        val amountText: TextView = itemView.findViewById(R.id.textView99)
        val emiAmountText: TextView = itemView.findViewById(R.id.textView107)
        val installmentNoText: TextView = itemView.findViewById(R.id.textView105)

    }

}
