/*
 * Gives lazy access to the app database's expenses category DAO.
 */
package app.monthlyexpenses.claim

import np.net.dynamic.hrm.data.local.AppDatabase

class ExpensesCategoryRepo {
    /**
     * The DAO is fetched on the first read of dao.value, not when the repo is built.
     */
    val dao = lazy { AppDatabase.database.expensesCategoryDao() }
}
