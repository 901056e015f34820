/*
 * Supplies section headers for position 0 only, and each header title is a single space.
 */
package app.monthlyexpenses.claim

import app.base.ExpensesHeaderDecoration.ExpensesSectionCallback

class BlankHeaderProvider : ExpensesSectionCallback {

    override fun isSectionHeader(position: Int): Boolean {
        return position == 0
    }

    override fun getSectionTitle(position: Int): CharSequence {
        return " "
    }
}
