/*
 * Supplies the app database on each call by delegating to AppDatabase.getDatabase().
 */
package app.monthlyexpenses.claim

import np.net.dynamic.hrm.data.local.AppDatabase

internal object DatabaseProvider : () -> AppDatabase {
        override fun invoke(): AppDatabase = AppDatabase.getDatabase()
}
