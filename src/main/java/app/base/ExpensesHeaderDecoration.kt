package app.base

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import core.util.getCRC32
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import np.net.dynamic.hrm.goodLife.R

/**
 * Draws the monthly expense details header over each section header position, pushed down by
 * offset (with showLast, pinned at the top while the list scrolls): a row of group titles
 * (subTitlesPicker) over a row of category titles (headerTitlesPicker), each as wide as the
 * category cells of the rows below.
 */
class ExpensesHeaderDecoration(
    private val headerLayout: Int,
    private val offset: Int,
    private val showLast: Boolean,
    private val headerTitlesPicker: SparseArray<ExpensesCategoryColl>,
    private val subTitlesPicker: SparseArray<ExpensesGroupColl>,
    private val defaultPicker: ExpensesSectionCallback
) : RecyclerView.ItemDecoration() {

    interface ExpensesSectionCallback {
        fun isSectionHeader(position: Int): Boolean
        fun getSectionTitle(position: Int): CharSequence
    }

    companion object {
        /** Width of each group's titles, the sum of its categories' widths, by group id. */
        val groupWidths = SparseArray<Float>()

        /** Width of each category column, by category id. */
        val widthOfEachView = SparseArray<Float>()

        /** Width of each category column, by the CRC-32 of its name (core.util.getCRC32). */
        val widthByCrc = SparseArray<Int>()
    }

    private var headerView: View? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && defaultPicker.isSectionHeader(position)) outRect.top = offset
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val header = headerView ?: LayoutInflater.from(parent.context).inflate(headerLayout, parent, false)
            .also { addTitles(it); headerView = it }
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val pinned = showLast && index == 0
            if (!pinned && !defaultPicker.isSectionHeader(position)) continue
            var section = position
            while (section > 0 && !defaultPicker.isSectionHeader(section)) section--
            if (!defaultPicker.isSectionHeader(section)) continue
            measure(header, parent)
            val top = if (pinned) maxOf(0, child.top - offset) else child.top - offset
            canvas.save()
            canvas.translate(0f, top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Titles in the order the rows add their cells: groups by id, and within a group its categories
     * by id. A category with no width is left out, and a group with no category.
     */
    private fun addTitles(header: View) {
        val groupRow = header.findViewById<LinearLayout>(R.id.expense_header_groups)
        val categoryRow = header.findViewById<LinearLayout>(R.id.expense_header_categories)
        for (i in 0 until subTitlesPicker.size()) {
            val group = subTitlesPicker.valueAt(i)
            var groupWidth = 0
            for (j in 0 until headerTitlesPicker.size()) {
                val category = headerTitlesPicker.valueAt(j)
                if (category.expensesGroupId != group.expensesGroupId) continue
                val width = widthByCrc[category.name.getCRC32()] ?: continue
                categoryRow.addView(title(header, category.name, width))
                groupWidth += width
            }
            if (groupWidth > 0) groupRow.addView(title(header, group.name, groupWidth))
        }
    }

    private fun title(header: View, text: String, width: Int): TextView = TextView(header.context).apply {
        layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        this.text = text
    }

    private fun measure(view: View, parent: ViewGroup) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
