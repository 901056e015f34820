package app.base

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import core.util.getCRC32
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import np.net.dynamic.hrm.goodLife.R

/**
 * The monthly expense details header, drawn as SectionHeaderDecoration draws its header: a row of group titles
 * (subTitlesPicker) over a row of category titles (headerTitlesPicker), each as wide as the
 * category cells of the rows below.
 */
class ExpensesHeaderDecoration(
    headerLayout: Int,
    offset: Int,
    showLast: Boolean,
    private val headerTitlesPicker: SparseArray<ExpensesCategoryColl>,
    private val subTitlesPicker: SparseArray<ExpensesGroupColl>,
    defaultPicker: ExpensesSectionCallback
) : SectionHeaderDecoration(headerLayout, offset, showLast, defaultPicker) {

    interface ExpensesSectionCallback : SectionCallback

    companion object {
        /** Width of each group's titles, the sum of its categories' widths, by group id. */
        val groupWidths = SparseArray<Float>()

        /** Width of each category column, by category id. */
        val widthOfEachView = SparseArray<Float>()

        /** Width of each category column, by the CRC-32 of its name (core.util.getCRC32). */
        val widthByCrc = SparseArray<Int>()
    }

    override fun prepare(header: View) = addTitles(header)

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
}
