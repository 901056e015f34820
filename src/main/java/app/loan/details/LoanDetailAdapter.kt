/*
 * Shows each loan record as one row, filling six text views from its fields and formatting the EMI
 * and principal amounts as currency. Each view holder looks its views up once, when created, and
 * then only sets their text on each bind. It does this after handing the item and click listener
 * to the base class's bind.
 */
package app.loan.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.BaseListAdapter
import app.format.AppUtils

import np.net.dynamic.hrm.data.remote.response.loan.LoanDetailResponse
import np.net.dynamic.hrm.goodLife.R

class LoanDetailAdapter : BaseListAdapter<LoanDetailResponse>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoanViewHolder(
            inflateItem(R.layout.item_loan_row, parent)
        )
    }

    class LoanViewHolder(itemView: View): BaseViewHolder<LoanDetailResponse>(itemView) {

        private val dateText = itemView.findViewById<TextView>(R.id.textView92)
        private val effectiveDateText = itemView.findViewById<TextView>(R.id.textView90)
        private val emiAmountText = itemView.findViewById<TextView>(R.id.textView97)
        private val interestRateText = itemView.findViewById<TextView>(R.id.textView74)
        private val principalText = itemView.findViewById<TextView>(R.id.textView95)
        private val loanPeriodText = itemView.findViewById<TextView>(R.id.textView93)

        override fun bind(item: LoanDetailResponse, listener: OnItemClickListener<LoanDetailResponse>) {
            super.bind(item, listener)

            dateText.text = item.date
            effectiveDateText.text = item.effectiveDate
            emiAmountText.text = AppUtils.formatCurrency(item.eMIAmount)
            principalText.text = AppUtils.formatCurrency(item.principal)
            // The rate is written as its raw toString(), with no percent sign or rounding.
            interestRateText.text = item.interestRate.toString()
            // A loanPeriod of 12 shows as "12 month(s).", the same text for one month or many.
            loanPeriodText.text = "${item.loanPeriod} month(s)."
        }
    }
}
