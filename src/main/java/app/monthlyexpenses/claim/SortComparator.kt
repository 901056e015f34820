/*
 * Orders monthly-expense heading or sub-heading records by group id or parent heading id, with the
 * mode fixed at construction.
 */
package app.monthlyexpenses.claim

import java.util.Comparator

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading

class SortComparator<T>(private val sortKind: Int) : Comparator<T> {

    override fun compare(left: T?, right: T?): Int {
        // Mode 0 expects headings and mode 1 expects sub-headings; any other mode throws on every
        // comparison.
        return when (sortKind) {
            // compareValues places a null id before any non-null id.
            0 -> compareValues(
                (left as MonthlyExpenseHeading).hExpensesGroupId,
                (right as MonthlyExpenseHeading).hExpensesGroupId
            )

            1 -> compareValues(
                (left as MonthlyExpenseSubHeading).fkHeadingId,
                (right as MonthlyExpenseSubHeading).fkHeadingId
            )

            else -> throw NullPointerException()
        }
    }
}
