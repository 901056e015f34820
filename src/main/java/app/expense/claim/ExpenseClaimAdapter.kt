/*
 * Lets the user edit expense claims in rows that each hold a category spinner, an amount field and
 * a remarks field. Text watchers write every edit into the row's ExpenseClaimUi, and
 * CategorySelectionListener writes the category id and position. When either field loses focus,
 * ExpenseClaimInputListener stores the model back into items and rebinds that row. One lazily
 * created SparseArray of categories is shared by reference with every holder, so categories added
 * by setCategories show up on each row's next bind. getFilledClaims then keeps the claims with a
 * positive amount and non-blank remarks.
 */
package app.expense.claim

import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.util.forEach
import androidx.core.util.putAll
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseListAdapter.BaseViewHolder
import app.base.BaseListAdapter.OnItemClickListener
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse
import np.net.dynamic.hrm.goodLife.R
import org.jetbrains.anko.sdk27.coroutines.onFocusChange

class ExpenseClaimAdapter : BaseListAdapter<ExpenseClaimUi>() {

    /**
     * On first access, lazy calls CategoryMapFactory once; that single SparseArray instance is
     * then passed to every holder.
     */
    private val categoriesLazy = lazy(CategoryMapFactory)

    fun setCategories(categories: List<ExpenseCategoryResponse>) {
        val id = SparseArray<ExpenseCategoryResponse>()
        categories.forEach {
            id.put(it.expensesCategoryId, it)
        }
        // Merges into the shared map: ids already present are replaced and all others stay.
        categoriesLazy.value.putAll(id)
    }

    fun getFilledClaims(): ArrayList<ExpenseClaimUi> {
        return ArrayList<ExpenseClaimUi>().apply {
            items.forEach {
                if (it.amount > 0 && !it.remarks.isBlank()) {
                    this.add(it)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ExpenseClaimUi> {
        return ExpenseClaimHolder(inflateItem(R.layout.item_row_expense_claim, parent), categoriesLazy.value)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new listener is set on each bind, before the base bind, so the lateinit field is
        // assigned before any focus handler can read it.
        super.onBindViewHolder((holder as ExpenseClaimHolder).apply {
            this.onInputCompleteListener = ExpenseClaimInputListener(this@ExpenseClaimAdapter)
        }, position)
    }

    class ExpenseClaimHolder constructor(itemView: View, val categories: SparseArray<ExpenseCategoryResponse>) : BaseViewHolder<ExpenseClaimUi>(itemView) {
        val categorySpinner: Spinner = itemView.findViewById(R.id.spinner4)
        val amountInput: TextInputLayout = itemView.findViewById(R.id.textInputLayout6)
        val remarksInput: TextInputLayout = itemView.findViewById(R.id.irec_remarks)
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so it
         * must be set before a field can lose focus.
         */
        lateinit var onInputCompleteListener: OnInputCompleteListener
        /**
         * Keeps the watchers last attached, so a recycled holder can detach them before it binds
         * another model.
         */
        private var amountWatcher: TextWatcher? = null
        private var remarksWatcher: TextWatcher? = null

        override fun bind(model: ExpenseClaimUi, clickListener: OnItemClickListener<ExpenseClaimUi>) {
            super.bind(model, clickListener)

            categorySpinner.run {
                // The spinner gets a new adapter on every bind, filled in SparseArray key order
                // (ascending category id), so positions follow ascending ids.
                this.adapter = ArrayAdapter<ExpenseCategoryResponse>(
                    itemView.context,
                    android.R.layout.simple_list_item_1
                ).apply {
                    categories.forEach { _, category ->
                        this.add(category)
                    }
                }
                // Restores the position that CategorySelectionListener stored, before the listener
                // for this model is attached.
                setSelection(model.expenseCategoryPosition)

                onItemSelectedListener = CategorySelectionListener(this@ExpenseClaimHolder, model)
            }

            // The old watcher must come off first, because setText fires watchers and the old one
            // would write this text into the previous model.
            amountWatcher?.let { amountInput.editText?.removeTextChangedListener(it) }
            // Unlike the header adapter, a zero amount is shown here as "0".
            amountInput.editText?.setText(model.amount.toString())
            amountWatcher = AmountTextWatcher(model).also { amountInput.editText?.addTextChangedListener(it) }
            // Leaving the field hands the model and the holder's current adapterPosition to
            // onInputCompleteListener.
            amountInput.onFocusChange { _, hasFocus ->
                if (!hasFocus) {
                    onInputCompleteListener.onInputComplete(model, adapterPosition)
                }
            }

            remarksWatcher?.let { remarksInput.editText?.removeTextChangedListener(it) }
            remarksInput.editText?.setText(model.remarks)
            remarksWatcher = RemarksTextWatcher(model).also { remarksInput.editText?.addTextChangedListener(it) }
            remarksInput.onFocusChange { _, hasFocus ->
                if (!hasFocus) {
                    onInputCompleteListener.onInputComplete(model, adapterPosition)
                }
            }
        }
    }

    interface OnInputCompleteListener {

        fun onInputComplete(model: ExpenseClaimUi, position: Int)

    }

    /**
     * Serves as the lazy initializer; each invoke returns a new empty SparseArray, but lazy calls
     * it only once.
     */
    object CategoryMapFactory : () -> SparseArray<ExpenseCategoryResponse> {
        override fun invoke(): SparseArray<ExpenseCategoryResponse> = SparseArray()
    }
}
