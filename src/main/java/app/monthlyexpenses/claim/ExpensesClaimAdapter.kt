/*
 * Shows a monthly expenses claim as a RecyclerView list: position 0 is a header, the last position
 * is a total row, and each position between them is a content row backed by the IndexKojo at the
 * same index of indexList. On its first bind, each content row builds a checkbox and a numeric
 * input for every expense category, ordered by expense group and sized from
 * ExpensesHeaderDecoration.widthByCrc. Later binds copy selection, rates, locations, night stay,
 * remarks and document count from the model into those views. Edits flow back through text
 * watchers into indexList, and a one-character change asks totalsCalculator to recalculate. The
 * attach button either opens a dialog over the row's documents or starts an image picker through
 * the fragment, and addFilePath turns the returned URIs into file paths. The attendance check and
 * the editable flag decide which inputs still accept input.
 */
package app.monthlyexpenses.claim

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.base.ExpensesHeaderDecoration
import app.expenses.dialog.MonthlyExpensesDialogFragment
import core.util.getCRC32
import core.util.getPathFromUri
import java.io.File
import java.math.BigDecimal
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.abs
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.goodLife.R

/**
 * context is used for toasts and for the content resolver in addFilePath; fragment hosts the
 * document dialog through its childFragmentManager and starts the image picker, so the picker
 * result arrives in that fragment.
 */
class ExpensesClaimAdapter(private val context: Context, private val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives recalculation requests from recalcListener; it recalculates at its own current
     * position, not at the row that changed.
     */
    var totalsCalculator = MonthlyExpensesIndexAdapter()

    /**
     * When false, onBindViewHolder disables every input, checkbox and attach button of each
     * content row, whatever the attendance state.
     */
    var editable = true

    //position of the item whose documents are being picked
    var pendingPosition: Int = 0
    /**
     * FocusListener notifies this when a row's remarks or night stay input gains focus.
     */
    var changeListener: PositionListener? = null

    /**
     * Backing list whose size is the item count, so index 0 and the last index fill the header and
     * total slots rather than content rows.
     */
    val indexList: ArrayList<IndexKojo> = ArrayList()

    /**
     * Gives the total row its category columns when the TotalHolder is created, and the
     * per-category rates shown when it is bound.
     */
    var totalIndex: IndexKojo = IndexKojo()

    /**
     * Shown in the total row through plainNumber each time that row is bound.
     */
    var grandTotal = 0.0

    /**
     * addFilePath appends to this and nothing here clears it, so paths build up across picks,
     * duplicates included.
     */
    var filePaths = ArrayList<String>()
    /**
     * The position argument is ignored; the recalculation always uses
     * totalsCalculator.currentPosition().
     */
    var recalcListener: RecalculateListener = object: RecalculateListener{
        override fun onRecalculate(position: Int) {
            totalsCalculator.currentPosition().let {currentPosition ->
                totalsCalculator.recalculate(currentPosition)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type gets its own layout and holder type; only content rows get listeners
        // here, because their views are built once and kept.
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_monthly_expenses_claim_details_header, parent, false)
                HeaderHolder(view)
            }
            TYPE_TOTAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_monthly_expenses_detail_total_row, parent, false)
                // The total row's columns are fixed from totalIndex at this moment, so totalIndex
                // must already hold its groups and categories.
                TotalHolder(view, totalIndex)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_monthly_expenses_claim_details_content, parent, false)
                // A value change refreshes the changed row and then every row, which also rebinds
                // the total row.
                val holder = ItemHolder(view, context, indexList, object: ItemHolder.ValueListener{
                    override fun onValueChanged(position: Int) {
                        // Any exception thrown by the notify calls is caught and dropped.
                        try {
                            notifyItemRangeChanged(position, 1, null)
                            notifyItemRangeChanged(0, itemCount)
                        }catch (e: Exception){
                        }
                    }
                })

                // adapterPosition is read when the click happens, so the row index is current even
                // after items have moved.
                holder.attachButton.setOnClickListener {
                    if(indexList[holder.adapterPosition].documentList.isNotEmpty()){
                        showDocumentDialog(holder.adapterPosition)
                    }else {
                        // Saved so the picker result, which comes back to the fragment, can be
                        // matched to this row.
                        pendingPosition = holder.adapterPosition
                        val intent = Intent()
                        intent.type = "image/*"
                        // The multiple-selection extra only exists from API 18, so older devices
                        // get a single-image picker.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                        intent.action = Intent.ACTION_GET_CONTENT
                        // SELECT_PICTURE is the request code the fragment sees with the picked
                        // images.
                        fragment.startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"),
                            SELECT_PICTURE
                        )
                    }
                }

                holder.nightStayInput.addTextChangedListener(object: TextWatcher{
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // This runs on every text change, including the setText calls in
                        // onBindViewHolder, which write the same value back into the model.
                        val nightStay = holder.nightStayInput.text.toString()
                        indexList[holder.adapterPosition].nightStay = nightStay
                    }
                })

                holder.remarksInput.addTextChangedListener(object: TextWatcher{
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Like night stay, remarks are written into the model at the holder's
                        // current adapter position on every change.
                        val remarks = holder.remarksInput.text.toString()
                        indexList[holder.adapterPosition].remarks = remarks
                    }
                })
                // Stored on the holder, but the focus listeners below report through
                // adapter.changeListener.
                holder.positionListener = changeListener
                // Kinds 0 and 1 behave the same in FocusListener.
                holder.remarksInput.onFocusChangeListener = FocusListener(0, this, holder)
                holder.nightStayInput.onFocusChangeListener = FocusListener(1, this, holder)
                holder
            }
        }
    }

    /**
     * The shared response when a row without attendance is clicked.
     */
    fun showNoAttendanceMessage() {
        Toast.makeText(context, "No attendance on this date", Toast.LENGTH_SHORT).show()
    }

    /**
     * onFileChosen removes one file from the row and redraws it. onFilesChosen replaces the
     * whole list and redraws the row.
     */
    fun showDocumentDialog(position: Int){
        // position is captured here, so the dialog callbacks edit the document list of the row
        // that was current when the dialog opened.
        val dialog = MonthlyExpensesDialogFragment()
        dialog.show(fragment.childFragmentManager, dialog.tag)
        val bundle = Bundle()
        bundle.putStringArrayList("images", indexList[position].documentList)
        bundle.putString("parent_md5", indexList[position].uuid)
        dialog.arguments = bundle
        dialog.onCompleteListener = object: MonthlyExpensesDialogFragment.OnCompleteListener{
            override fun onFileChosen(file: String) {
                indexList[position].documentList.remove(file)
                notifyItemChanged(position)
            }

            override fun onFilesChosen(imageList: ArrayList<String>) {
                indexList[position].documentList = imageList
                notifyItemChanged(position)
            }
        }

    }

    /**
     * Checked in order, so with 5 items position 0 is the header, 4 is the total and 1 to 3 are
     * content; a single item is treated as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_TOTAL
            else -> TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int = indexList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The total row only refreshes text; its views were created in the TotalHolder
        // constructor.
        if (holder is TotalHolder) {
            val grandTotalValue = plainNumber(grandTotal)
            holder.totalView.text = grandTotalValue

            // rateViews keys come from totalIndex as it was when the holder was built, and each is
            // looked up again in the current totalIndex, where it must exist for the !! to pass.
            for (i in 0 until holder.rateViews.size()) {
                val key = holder.rateViews.keyAt(i)
                val rowTotalValue =
                    plainNumber(totalIndex.expensesCategoryCollList[key]!!.rate)
                holder.rateViews[key].text = rowTotalValue
            }

        } else if (holder is ItemHolder) {
            // The model comes from the bind position, while the one-time view building below reads
            // the row at holder.adapterPosition.
            val model = indexList[position]
            // The category views are built only on the first bind of a holder; bound stops later
            // binds from adding duplicate columns.
            if (!holder.bound) {

                val categoryMap = holder.indexList[holder.adapterPosition]

                val groupSize = categoryMap.expensesGroupCollList.size()
                // The inner loop walks expensesCategoryCollList by index up to this count, so the
                // count must not exceed that list's size.
                val categorySize = categoryMap.getFlattenedMappedKeysByGroup().size

                // For each group in order, every category with a matching group id is added, so
                // columns come out grouped and, within a group, in category index order.
                for (j in 0 until groupSize) {
                    val key = categoryMap.expensesGroupCollList.keyAt(j)
                    val group =
                        categoryMap.expensesGroupCollList[key]

                    for (i in 0 until categorySize) {
                        //todo: this grouping works, but make sure to cycle through the category map not mapped
                        // keys by group
                        val rowKey =
                            categoryMap.expensesCategoryCollList.keyAt(i)
                        val rowCategory =
                            categoryMap.expensesCategoryCollList[rowKey]
                        if (group.expensesGroupId == rowCategory.expensesGroupId) {

                            val checkBoxLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )

                            // Each category column is a checkbox followed by an amount input that
                            // accepts decimal numbers.
                            val checkBox = CheckBox(holder.itemView.context)
                            checkBox.gravity = Gravity.CENTER
                            checkBox.layoutParams = checkBoxLayoutParams
                            checkBox.isChecked = false


                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )

                            val categoryInput = EditText(holder.itemView.context)
                            categoryInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            categoryInput.gravity = Gravity.CENTER
                            categoryInput.imeOptions = EditorInfo.IME_ACTION_DONE
                            categoryInput.background =
                                getDrawable(
                                    categoryInput.context,
                                    R.drawable.bg_round_empty
                                )
                            categoryInput.setTextColor(
                                getColor(
                                    categoryInput.context,
                                    R.color.colorPrimary
                                )
                            )


                            categoryInput.layoutParams = layoutParams

                            val categoryCollection1 =  categoryMap.expensesCategoryCollList[rowKey]!!
                            // Categories the model marks as not editable get a disabled input from
                            // the start.
                            categoryInput.isEnabled = (categoryCollection1).canEdit

                            // RateTextWatcher receives the category's key so edits go to the
                            // matching category in categoryMap.
                            categoryInput.addTextChangedListener(RateTextWatcher(holder, categoryInput, categoryMap,  rowKey))

                            // shared between the focus and check listeners of this category
                            val maxCount = IntRef()
                            maxCount.element = 0
                            val filledCount = IntRef()
                            filledCount.element = 0
                            // Each category gets a new pair of counters, so counts are never
                            // shared across categories or rows.
                            categoryInput.onFocusChangeListener = CategoryFocusListener(
                                holder,
                                categoryMap,
                                categoryCollection1,
                                maxCount,
                                rowKey,
                                filledCount,
                                categoryInput
                            )

                            checkBox.setOnCheckedChangeListener(
                                CategoryCheckListener(
                                    holder,
                                    categoryMap,
                                    rowKey,
                                    categoryCollection1,
                                    maxCount,
                                    filledCount,
                                    categoryInput,
                                    checkBox
                                )
                            )

                            // The column width is looked up by the CRC32 of the category name; a
                            // name with no entry in widthByCrc fails at the !! below.
                            val width = ExpensesHeaderDecoration.widthByCrc[rowCategory!!.name.getCRC32()]
                            val layout =  LinearLayout(checkBox.context)
                            val rLayoutParams = LinearLayout.LayoutParams(width!!, LinearLayout.LayoutParams.MATCH_PARENT)

                            layout.layoutParams = rLayoutParams

                            layout.addView(checkBox)
                            layout.addView(categoryInput)
                            holder.detailsContainer.addView(layout)

                            // Both maps are keyed by the category key, which the bind code and
                            // countFilledAmounts use to find a category's views.
                            holder.checkBoxes.put(rowKey, checkBox)
                            holder.amountInputs.put(rowKey, categoryInput)
                        }

                    }
                }
                holder.bound = true
            }

            // With bound set, the category columns are never rebuilt, so the holder is kept out of
            // the recycling pool rather than reused for another row.
            holder.setIsRecyclable(false)

            val checkBoxes = holder.checkBoxes
            val numberInput = holder.amountInputs
            //first set check boxes
            for (i in 0 until checkBoxes.size()) {

                // The holder's i-th checkbox is matched to the model's i-th category key, which
                // assumes the model has at least as many categories as the holder has checkboxes.
                val key: Int = model.expensesCategoryCollList.keyAt(i)
                val checkBox = checkBoxes[key]
                // Setting isChecked runs the CategoryCheckListener attached above whenever the
                // state actually changes.
                checkBox?.isChecked =
                    model.expensesCategoryCollList[key].isSelected
            }

            //then set number input based on check box checked
            for (i in 0 until numberInput.size()) {

                val key = model.expensesCategoryCollList.keyAt(i)

                // A selected category shows its rate, otherwise a manual one shows its setRate,
                // otherwise the box is blank; a selected category with rate 150.0 shows "150" even
                // if setRate is set.
                if (model.expensesCategoryCollList[key].isSelected) {

                    val fixedRate =
                        plainNumber(model.expensesCategoryCollList[key].rate)

                    numberInput[key]?.setText(fixedRate)

                } else if (model.expensesCategoryCollList[key].isManualInput) {

                    val manualRate =
                        plainNumber(model.expensesCategoryCollList[key].setRate)
                    numberInput[key]?.setText(manualRate)

                } else {
                    numberInput[key]?.setText("")
                }
            }

            holder.attachButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach_file_black_24dp, 0, 0, 0)
            // The button's label is the row's document count, shown next to the attach icon.
            holder.attachButton.text = model.getNumberOfDocument().toString()
            holder.inLocationView.text = model.inLocation
            holder.outLocationView.text = model.outLocation
            val totalValue = plainNumber(model.grandTotal)
            holder.grandTotalView.text = totalValue

            // This setText also runs both text watchers: the model gets the same value back, and a
            // change from "" to "1" (before 0, count 1) triggers a recalculation.
            holder.nightStayInput.setText(model.nightStay)

            holder.remarksInput.setText(model.remarks)

            // Set on every bind so the holder's watcher always reaches the adapter's current
            // listener.
            holder.recalcListener = recalcListener

            //todo: mind multiple click listeners here
            holder.nightStayInput.setOnClickListener(
                ClickListener(
                    1,
                    this,
                    model
                )
            )

            holder.remarksInput.setOnClickListener(
                ClickListener(
                    2,
                    this,
                    model
                )
            )
            // Each amount input gets a click listener bound to this row's model, so clicking a row
            // without attendance shows the toast.
            for (i in 0 until numberInput.size()) {

                val key: Int = numberInput.keyAt(i)
                val input = numberInput.valueAt(i)
                input.setOnClickListener(
                    ClickListener(
                        0,
                        this,
                        model
                    )
                )


            }

            // A row counts as having no attendance when the status is not "P" and both in and out
            // times are "-"; its inputs then stop taking focus or showing a cursor, and its
            // checkboxes ignore clicks.
            if(model.attendanceStatus != "P" && model.inTime == "-" && model.outTime == "-"){
                holder.remarksInput.isFocusable = false
                holder.remarksInput.isLongClickable = false
                holder.remarksInput.isCursorVisible = false

                holder.nightStayInput.isFocusable = false
                holder.nightStayInput.isLongClickable = false
                holder.nightStayInput.isCursorVisible = false

                holder.attachButton.isEnabled = false

                for (i in 0 until numberInput.size()) {

                    val key: Int = numberInput.keyAt(i)
                    val input = numberInput.valueAt(i)
                    input.isFocusable = false
                    input.isLongClickable = false
                    input.isCursorVisible = false
                }

                for (i in 0 until checkBoxes.size()) {

                    val key: Int = checkBoxes.keyAt(i)
                    val checkBox = checkBoxes.valueAt(i)
                    checkBox.isClickable = false
                }
            }else {
                // Rows with attendance get every input re-enabled, because a holder's views keep
                // whatever state an earlier bind left on them.
                holder.remarksInput.isEnabled = true
                holder.nightStayInput.isEnabled = true
                holder.remarksInput.isFocusableInTouchMode = true
                holder.remarksInput.isLongClickable = true
                holder.remarksInput.isCursorVisible = true
                holder.nightStayInput.isFocusableInTouchMode = true
                holder.nightStayInput.isLongClickable = true
                holder.nightStayInput.isCursorVisible = true

                holder.attachButton.isEnabled = true

                for (i in 0 until numberInput.size()) {

                    val key: Int = numberInput.keyAt(i)
                    val input = numberInput.valueAt(i)
                    // a rate the server fixes stays read-only
                    input.isEnabled = model.expensesCategoryCollList[key].canEdit
                    input.isFocusableInTouchMode = true
                    input.isLongClickable = true
                    input.isCursorVisible = true
                }

                for (i in 0 until checkBoxes.size()) {

                    val key: Int = checkBoxes.keyAt(i)
                    val checkBox = checkBoxes.valueAt(i)
                    checkBox.isClickable = true
                }
            }

            // This runs after the attendance branches so a non-editable claim stays locked even on
            // rows that have attendance.
            if (!editable) {
                holder.remarksInput.isEnabled = false
                holder.nightStayInput.isEnabled = false
                holder.attachButton.isEnabled = false

                for (i in 0 until numberInput.size()) {

                    val key: Int = numberInput.keyAt(i)
                    val input = numberInput.valueAt(i)
                    input.isEnabled = false
                }

                for (i in 0 until checkBoxes.size()) {

                    val key: Int = checkBoxes.keyAt(i)
                    val checkBox = checkBoxes.valueAt(i)
                    checkBox.isClickable = false
                }
            }

            // Focus is cleared on every input after rebinding, so no input of the row keeps it.
            holder.remarksInput.clearFocus()
            holder.nightStayInput.clearFocus()

            for (i in 0 until numberInput.size()) {

                val key: Int = numberInput.keyAt(i)
                val input = numberInput.valueAt(i)
                input.clearFocus()
            }

        }
    }

    /**
     * Reports the holder's current position when an input gains focus; losing focus does nothing.
     */
    class FocusListener(private val kind: Int, val adapter: ExpensesClaimAdapter, val holder: ItemHolder) : View.OnFocusChangeListener{
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            when(kind){
                0 -> {
                    if(hasFocus)
                        adapter.changeListener?.onPositionSelected(holder.adapterPosition)
                }
                1 -> {
                    if(hasFocus)
                        adapter.changeListener?.onPositionSelected(holder.adapterPosition)
                }
            }
        }

    }

    /**
     * All three kinds share one condition: when the model has no attendance, the click only shows
     * the toast.
     */
    class ClickListener(private val kind: Int, val adapter: ExpensesClaimAdapter, val model: IndexKojo): View.OnClickListener{
        override fun onClick(v: View?) {
            when(kind){
                0 -> {
                    if(model.attendanceStatus != "P" && model.inTime == "-" && model.outTime == "-"){
                        adapter.showNoAttendanceMessage()
                    }
                }
                1 -> {
                    if(model.attendanceStatus != "P" && model.inTime == "-" && model.outTime == "-"){
                        adapter.showNoAttendanceMessage()
                    }
                }
                2 -> {
                    if(model.attendanceStatus != "P" && model.inTime == "-" && model.outTime == "-"){
                        adapter.showNoAttendanceMessage()
                    }
                }
            }


        }

    }

    /**
     * indexList is the same list the adapter holds, so the holder reads row data by
     * adapterPosition directly.
     */
    class ItemHolder(itemView: View, val context: Context, val indexList: ArrayList<IndexKojo>, val onChangeListener: ValueListener) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Keyed by category key and filled in onBindViewHolder when the row is first built.
         */
        val checkBoxes = SparseArray<CheckBox>()
        val amountInputs = SparseArray<EditText>()

        var grandTotalView: TextView = itemView.findViewById(R.id.et_grand_total)
        var attachButton: Button = itemView.findViewById(R.id.btn_select_document)
        var inLocationView: TextView = itemView.findViewById(R.id.tvInLocation)
        var outLocationView: TextView = itemView.findViewById(R.id.tvOutLocation)
        val detailsContainer = itemView.findViewById<LinearLayout>(R.id.ll_details_content_container)
        var nightStayInput: EditText = itemView.findViewById(R.id.etNightStay)
        var remarksInput: EditText = itemView.findViewById(R.id.etRemarks)

        var positionListener: PositionListener? = null
        var recalcListener: RecalculateListener? = null

        /**
         * Set after the category columns are built, so they are added only once per holder.
         */
        var bound = false


        /**
         * Only edits that change the text length by exactly one character ask for a recalculation.
         */
        private val watcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing one character (before 0, count 1) or deleting one (before 1, count 0)
                // triggers it; pasting "12" (count 2) or replacing one character with another
                // (before 1, count 1) does not.
                if (abs(count - before) == 1) {
                    recalcListener?.onRecalculate(adapterPosition)
                }
            }

        }

        init {
            remarksInput.addTextChangedListener(watcher)
            nightStayInput.addTextChangedListener(watcher)

            for (i in 0 until amountInputs.size()) {

                val key: Int = amountInputs.keyAt(i)
                val input = amountInputs.valueAt(i)
                input.addTextChangedListener(watcher)
            }
        }

        interface ValueListener {
            fun onValueChanged(position: Int)
        }

        companion object{

            // number of the given categories whose amount input holds a positive value
            fun countFilledAmounts(holder: ItemHolder, mappedCategoryList: ArrayList<Int>): Int {

                // Blank and non-positive amounts are counted here and subtracted from the total.
                // For example, inputs "", "0" and "25" give 3 - 2 = 1. Text that is not a number,
                // such as ".", counts as 0.
                var i = 0
                for (mappedKey in mappedCategoryList) {

                    val editText = holder.amountInputs[mappedKey]

                    val rateString = editText.text.toString()
                    if(rateString.isBlank() || (rateString.toDoubleOrNull() ?: 0.0) <= 0) i++

                }

                return mappedCategoryList.size - i


            }

        }

    }

    /**
     * Builds one rate cell per category in the same group-then-category order and widths as the
     * content rows, so the totals sit under their columns.
     */
    class TotalHolder(itemView: View, totalIndexKojo: IndexKojo) : RecyclerView.ViewHolder(itemView) {

        var totalView: TextView = itemView.findViewById(R.id.row_grand_total)
        var rowContainer: LinearLayout = itemView.findViewById(R.id.linear_total_row)

        /**
         * Both counts are taken once, so later changes to totalIndex do not add or remove cells.
         */
        val categoryCount = totalIndexKojo.expensesCategoryCollList.size()
        val groupCount = totalIndexKojo.expensesGroupCollList.size()

        val rateViews = SparseArray<TextView>()


        init {
            for (j in 0 until groupCount) {
                val groupKey = totalIndexKojo.expensesGroupCollList.keyAt(j)
                val group = totalIndexKojo.expensesGroupCollList[groupKey]

                for (i in 0 until categoryCount) {

                    val key = totalIndexKojo.expensesCategoryCollList.keyAt(i)
                    val categoryCollection =
                        totalIndexKojo.expensesCategoryCollList[key]

                    val categoryCollection1 =  totalIndexKojo.expensesCategoryCollList[key]!!
                    // Only categories whose group id matches the current group get a cell, which
                    // keeps the cells grouped like the content rows.
                    if (categoryCollection.expensesGroupId == group.expensesGroupId) {

                        val rowData = TextView(itemView.context)
                        val width = ExpensesHeaderDecoration.widthByCrc[categoryCollection1.name.getCRC32()]
                        rowData.layoutParams = LinearLayout.LayoutParams(width!!, LinearLayout.LayoutParams.MATCH_PARENT)
                        rowData.gravity = Gravity.CENTER
                        // The cell starts with the raw rate text; onBindViewHolder replaces it
                        // with the plainNumber form.
                        rowData.text = categoryCollection.rate.toString()
                        rowData.background =
                            getDrawable(rowData.context, R.drawable.bg_round_empty)

                        rowContainer.addView(rowData)

                        // Keyed by category key, so bind can update each cell from totalIndex.
                        rateViews.put(key, rowData)
                    }
                }

            }


        }

    }

    /**
     * The header row has no data to bind, so its holder only wraps the inflated view.
     */
    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * When getPathFromUri gives null, the data column of a query on the uri is used instead. If
     * both give no path, nothing is added.
     */
    fun addFilePath(uri: Uri) {
        var path: String? = getPathFromUri(context, uri)

        if(path == null){
            val cursor = context.contentResolver?.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) path = cursor.getString(index)
                }
                cursor.close()
            }
        }

        if (path == null) return


        /**
         * The absolute form of the path is stored, so a relative path resolves against the working
         * directory.
         */
        val file = File(path)

        val imagePath = file.absolutePath

        filePaths.add(imagePath)
    }

    /**
     * Implemented outside this adapter; it receives the adapter position of the row whose input
     * gained focus.
     */
    interface PositionListener {
        fun onPositionSelected(position: Int)
    }

    /**
     * The adapter's own implementation ignores the position it receives.
     */
    interface RecalculateListener{
        fun onRecalculate(position: Int)
    }

    /**
     * The header, content and total constants are the view types returned by getItemViewType.
     */
    companion object {
        private const val TYPE_CONTENT = 1
        private const val TYPE_HEADER = 0
        private const val TYPE_TOTAL = 2
        /**
         * The request code for the image picker started from the attach button.
         */
        private const val SELECT_PICTURE = 2

        /** The value without trailing zeros: 150.0 gives "150", 100.05 stays "100.05". */
        private fun plainNumber(value: Double): String =
            BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }
}
