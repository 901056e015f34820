/*
 * Shows claims as rows of serial number, category name, amount field and remarks field, with the
 * category column sized to the longest name. The first holder to be created or bound scans all
 * items once into widestClaim. After that, every create and bind measures that stored name with
 * the row's text paint and rewrites the column width. Typed values reach an item only through the
 * row button handler set in bindExpenseRow. getFilledClaims then picks the rows with a positive
 * amount and non-blank remarks.
 */
package app.expense.claim

import android.graphics.Paint
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.util.putAll
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseListAdapter.BaseViewHolder
import app.base.BaseListAdapter.OnItemClickListener
import app.log.AppLog
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse
import np.net.dynamic.hrm.goodLife.R

class ExpenseByCategoryHeaderAdapter : BaseListAdapter<ExpenseClaimUi>() {

    /**
     * Keyed by expensesCategoryId; later setCategories calls add or replace entries by id but
     * never remove any.
     */
    private val categoriesById = SparseArray<ExpenseCategoryResponse>()
    /**
     * Holds running maxima of name length, amount and serial across items; only its name feeds the
     * width calculation.
     */
    private val widestClaim = ExpenseClaimUi()

    /**
     * Cleared after the first scan, so items added later never widen the column.
     */
    private var needsWidthMeasure = true

    fun setCategories(supplimentaryData: List<ExpenseCategoryResponse>) {
        // If one id appears twice in the list, the later entry wins, because put replaces.
        val id = SparseArray<ExpenseCategoryResponse>()
        supplimentaryData.forEach {
            id.put(it.expensesCategoryId, it)
        }
        this.categoriesById.putAll(id)
    }

    fun getFilledClaims(): ArrayList<ExpenseClaimUi> {
        return ArrayList<ExpenseClaimUi>().apply {
            items.forEach {
                // Amounts are Int, so >= 1 means positive. Example: amount 5 with remarks " " is
                // dropped, as is amount 0 with any remarks.
                if (it.amount >= 1 && !it.remarks.isBlank()) {
                    this.add(it)
                }
            }

        }
    }

    /**
     * Only the first call scans the items; every call re-measures the stored widest name with this
     * holder's text paint and sets the width.
     */
    private fun updateHeaderWidth(holder: ExpenseHeaderHolder) {
        if (needsWidthMeasure) {
            val indices = items.indices
            if (!indices.isEmpty()) {
                for (position in indices) {
                    val claim = items[position]
                    // Compares by character count, not by pixels measured in the row's font.
                    if (claim.expenseCategoryName.length > widestClaim.expenseCategoryName.length) {
                        widestClaim.expenseCategoryName = claim.expenseCategoryName
                    }
                    if (claim.amount > widestClaim.amount) {
                        widestClaim.amount = claim.amount
                    }
                    if (claim.sn > widestClaim.sn) {
                        widestClaim.sn = claim.sn
                    }
                    if (claim.amount > widestClaim.amount) {
                        widestClaim.amount = claim.amount
                    }
                }
            }
            needsWidthMeasure = false
        }


        val categoryText = holder.categoryText
        // A copy of the TextView's paint measures in the same typeface and size without touching
        // the view's own Paint.
        val paint = Paint(categoryText.paint)
        val measureText = paint.measureText(widestClaim.expenseCategoryName)
        AppLog.i("We will be updating : $measureText")
        AppLog.i("-------------------------------")

        // Width fits the longest category name plus paddings and margins on both sides, doubled
        val lParam = categoryText.layoutParams
        // Example: a 100px name with paddings of 8 and margins of 4 on each side gives 100 +
        // (8+8+4+4)*2 = 148; without margin layout params the margins count as 0.
        lParam.width =
            measureText.toInt() + (categoryText.paddingEnd + categoryText.paddingStart + (if (categoryText.layoutParams is ViewGroup.MarginLayoutParams) (categoryText.layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0) + (if (categoryText.layoutParams is ViewGroup.MarginLayoutParams) (categoryText.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0)) * 2
        categoryText.layoutParams = lParam
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ExpenseClaimUi> {
        val holder = ExpenseHeaderHolder(inflateItem(R.layout.item_row_expense_by_header, parent))
        // Sizing at creation means a freshly inflated row already has its width before its first
        // bind.
        updateHeaderWidth(holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindExpenseRow(holder as ExpenseHeaderHolder, position)
    }


    /**
     * The button copies the typed amount and remarks into the item at the bound position and
     * redraws that row. An empty or non-integer amount is stored as 0.
     */
    fun bindExpenseRow(holder: ExpenseHeaderHolder, position: Int) {
        // The base bind fills the fields from the item before the width and the click handler are
        // set.
        super.onBindViewHolder(holder, position)
        updateHeaderWidth(holder)

        holder.deleteButton.setOnClickListener {
            val item = items[position]
            val amount = holder.amountInput.editText?.text.toString()
            // Example: "42" stores 42; "abc" gives null from toIntOrNull and stores 0.
            item.amount = if (amount.isEmpty()) 0 else amount.toIntOrNull() ?: 0
            item.remarks = holder.remarksInput.editText?.text.toString()
            items[position] = item
            // The rebind redraws the row from the item, so a stored 0 appears as an empty amount
            // field.
            notifyItemChanged(position)
        }
    }


    /**
     * Finds its views once per inflation; bind copies serial, name, amount and remarks from the
     * model into them.
     */
    class ExpenseHeaderHolder constructor(itemView: View) : BaseViewHolder<ExpenseClaimUi>(itemView) {
        val serialText: TextView = itemView.findViewById(R.id.textView60)
        val categoryText: TextView = itemView.findViewById(R.id.textView61)
        val amountInput: TextInputLayout = itemView.findViewById(R.id.textInputLayout8)
        val remarksInput: TextInputLayout = itemView.findViewById(R.id.textInputLayout9)
        val deleteButton: ImageButton = itemView.findViewById(R.id.imageButton)

        override fun bind(model: ExpenseClaimUi, clickListener: OnItemClickListener<ExpenseClaimUi>) {
            super.bind(model, clickListener)
            serialText.text = model.sn.toString()
            categoryText.text = model.expenseCategoryName
            // A zero amount leaves the field empty instead of showing "0".
            amountInput.editText?.setText(if (model.amount == 0) "" else model.amount.toString())
            remarksInput.editText?.setText(model.remarks)
        }
    }
}
