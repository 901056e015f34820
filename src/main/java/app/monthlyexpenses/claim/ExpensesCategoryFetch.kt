/*
 * Reads every saved sub-heading from the local database and sorts them by heading id. Each one
 * becomes an ExpensesCategoryColl keyed by category id, and the entity itself also goes into the
 * view model's subHeadings cache. Entries in the cache are only added or replaced here and never
 * removed, so entries from earlier loads stay.
 */
package app.monthlyexpenses.claim

import android.util.SparseArray
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl

/**
 * Loads saved sub-headings keyed by category id, and fills the view model's subHeadings cache as a
 * side effect. Read through expensesCategoryFetch().
 */
class ExpensesCategoryFetch(private val cache: ExpensesCategoryViewModel) {

    suspend fun load(): SparseArray<ExpensesCategoryColl> {
        val dao = AppDatabase.database.expensesCategoryDao()
        val shList = dao.all()
        val collArray = SparseArray<ExpensesCategoryColl>()

        with(shList.toMutableList()) {
            if (size > 1) {
                sortWith(FkHeadingComparator())
            }

            forEach {
                val coll = ExpensesCategoryColl()
                coll.canEdit = it.shCanEdit
                coll.expensesGroupId = it.fkHeadingId
                coll.expenseCategoryId = it.shCategoryId
                coll.name = it.shName
                coll.rate = it.shRate
                coll.sNo = it.shSno

                // put replaces an existing key, so if two rows share a category id, the one later
                // in heading order is kept, both here and in the cache.
                collArray.put(coll.expenseCategoryId, coll)

                cache.subHeadings.put(it.shCategoryId, it)
            }
        }

        return collArray
    }

    /**
     * Compares by heading id only, and ties keep their database order because the list sort is
     * stable.
     */
    private class FkHeadingComparator : Comparator<MonthlyExpenseSubHeading> {
        override fun compare(o1: MonthlyExpenseSubHeading, o2: MonthlyExpenseSubHeading): Int {
            return o1.fkHeadingId.compareTo(o2.fkHeadingId)
        }
    }
}

/**
 * The categories saved on the device, keyed by category id (see ExpensesCategoryFetch).
 */
suspend fun expensesCategoryFetch(viewModel: ExpensesCategoryViewModel): SparseArray<ExpensesCategoryColl> =
    ExpensesCategoryFetch(viewModel).load()
