/*
 * Lays out an account statement as one header row followed by one row per statement item. Position
 * 0 gets view type 1 and the header layout. Every later position gets type 2 and a row holder,
 * which is bound to the item one index lower. Both holders extend StatementHolder, so
 * onBindViewHolder can pass either one to the base binding with a single cast.
 */
package app.statement

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.AccountStatementResponse
import np.net.dynamic.hrm.goodLife.R

class AccountStatementAdapter : BaseListAdapter<BaseModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 selects the header; any other type, including 2, builds a statement row.
        return if (viewType != 1) {
            val view = inflateItem(R.layout.item_account_statement_row, parent)
            StatementRowHolder(view)
        } else {
            val view = inflateItem(R.layout.item_account_statement_header_row, parent)
            StatementHeaderHolder(view)
        }
    }

    // The first position is rendered as the header row
    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header row; it takes no item from the list.
        if (position == 0) {
            return 1
        }
        return 2
    }

    // The header row comes on top of the items.
    override fun getItemCount(): Int = super.getItemCount() + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates extends StatementHolder. The header row binds no item;
        // the item at index i shows at position i + 1.
        if (position > 0) super.onBindViewHolder(holder as StatementHolder<BaseModel>, position - 1)
    }

    open class StatementHolder<T : BaseModel>(itemView: View) : BaseViewHolder<T>(itemView) {
    }

    inner class StatementHeaderHolder(view: View) : StatementHolder<BaseModel>(view) {
        override fun bind(
            model: BaseModel,
            clickListener: BaseListAdapter.OnItemClickListener<BaseModel>
        ) {
            // The header shows no model fields; the adapter binds no item to it.
            val res = model as AccountStatementResponse
            super.bind(res, clickListener)
        }
    }

    inner class StatementRowHolder(view: View) : StatementHolder<BaseModel>(view) {
        /**
         * Each TextView is looked up once per holder and reused on every rebind.
         */
        private val voucherNo = itemView.findViewById<TextView>(R.id.textView132)
        private val date = itemView.findViewById<TextView>(R.id.textView134)
        private val dateBs = itemView.findViewById<TextView>(R.id.textView135)
        private val voucherName = itemView.findViewById<TextView>(R.id.textView136)
        private val narration = itemView.findViewById<TextView>(R.id.textView137)
        private val refNo = itemView.findViewById<TextView>(R.id.textView138)
        private val chequeNo = itemView.findViewById<TextView>(R.id.textView139)
        private val chequeRemarks = itemView.findViewById<TextView>(R.id.textView140)
        private val drAmount = itemView.findViewById<TextView>(R.id.textView141)
        private val crAmount = itemView.findViewById<TextView>(R.id.textView142)
        override fun bind(
            model: BaseModel,
            clickListener: BaseListAdapter.OnItemClickListener<BaseModel>
        ) {
            // Every item must be an AccountStatementResponse; other models throw
            // ClassCastException.
            val res = model as AccountStatementResponse
            super.bind(res, clickListener)
            voucherNo.bindText(res.voucherNo)
            date.bindText(res.readableDate)
            dateBs.bindText(res.dateBS)
            voucherName.bindText(res.voucherName)
            narration.bindText(res.narration)
            refNo.bindText(res.refNo)
            val chequeNumber = res.chequeNo
            // Null and empty cheque numbers both show "-", so rows without a cheque still fill the
            // column. For example, null or "" gives "-", while "00123" shows as given.
            chequeNo.bindText(if (chequeNumber.isNullOrEmpty()) "-" else chequeNumber)
            val remarks = res.chequeRemarks
            // Cheque remarks follow the same rule as the cheque number.
            chequeRemarks.bindText(if (remarks.isNullOrEmpty()) "-" else remarks)
            // Amounts arrive as strings and are shown as given.
            drAmount.bindText(res.drAmount_2)
            crAmount.bindText(res.crAmount_2)
        }

        /**
         * Null shows as an empty string. Because every field is rewritten on each bind, a recycled
         * row keeps nothing from its previous item.
         */
        private fun TextView.bindText(text: String?) {
            this.text = text ?: ""
        }
    }
}
