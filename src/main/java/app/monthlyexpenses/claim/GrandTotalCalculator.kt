/*
 * Adds up the grandTotal of every day that MonthlyIndexLoader builds for the month at kojo,
 * running on the IO dispatcher.
 */
package app.monthlyexpenses.claim

import app.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.local.kojo.DateKojo

class GrandTotalCalculator (private val viewModel:MonthlyExpensesClaimViewModel,private  val kojo: DateKojo){
    suspend operator fun invoke(): Double {
        return withContext(Dispatchers.IO) {
            AppLog.i("row grand total calculation")
            // The whole day list is rebuilt from the database on each call, and days without a
            // saved expenses row add IndexKojo's default grandTotal.
            val indexKojoArrayList =  MonthlyIndexLoader(viewModel,kojo)()
            var total = 0.0
            for (s in indexKojoArrayList) {
                total += s.grandTotal
            }
            AppLog.i("total $total")
            total
        }

    }
}
