/*
 * Finishes loading a picked month: it joins the locally stored index rows with the server's
 * attendance entries, then shows the filled tables. Database reads and the merge run on the IO
 * dispatcher, and all view changes run afterward on the Main dispatcher. It reads pendingDate and
 * selectedDate from the host's fragment, so both must be set before invoke is called. The index
 * and details adapters receive the same merged rows, each wrapped with an empty row at the start
 * and end.
 */
package app.monthlyexpenses.claim

import android.content.pm.ActivityInfo
import android.view.View
import app.base.ExpensesHeaderDecoration
import app.monthlyexpenses.claim.MonthlyExpensesClaimFragment.ClaimFragmentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.goodLife.R

class DatePickedCoroutine(
    private val host: ClaimFragmentHost,
    private val response: ResponseWrapper<*>
) {

    suspend fun invoke() {
        val monthlyExpenses = arrayListOf<IndexKojo>()
        var totalIndexKojo = IndexKojo()
        var grandTotal = 0.0

        withContext(Dispatchers.IO) {
            val viewModel = host.fragment.getViewModel()
            monthlyExpenses.addAll(viewModel.loadIndexes(host.fragment.pendingDate))

            // Rows are paired by index: server entry i fills index row i, and a row with no
            // matching entry gets "-" in every field, e.g. 31 rows with 28 entries leave the last
            // 3 as "-".
            for (i in monthlyExpenses.indices) {

                @Suppress("UNCHECKED_CAST")
                val list = response.obj as List<ServerAttendanceUiKojo>?
                monthlyExpenses[i].attendanceStatus = list?.getOrNull(i)?.attendanceStatus?.toString() ?: "-"
                monthlyExpenses[i].inTime = list?.getOrNull(i)?.timeIn?.toString() ?: "-"
                monthlyExpenses[i].outTime = list?.getOrNull(i)?.timeOut?.toString() ?: "-"

                // An empty or null location becomes "-".
                if (list?.getOrNull(i)?.locationIn == "") {
                    monthlyExpenses[i].inLocation = "-"
                } else {
                    monthlyExpenses[i].inLocation = list?.getOrNull(i)?.locationIn?.toString() ?: "-"
                }

                if (list?.getOrNull(i)?.locationOut == "") {
                    monthlyExpenses[i].outLocation = "-"
                } else {
                    monthlyExpenses[i].outLocation = list?.getOrNull(i)?.locationOut?.toString() ?: "-"
                }
            }

            totalIndexKojo = viewModel.loadIndex(host.fragment.selectedDate)
            grandTotal = viewModel.grandTotal(host.fragment.selectedDate)
        }

        withContext(Dispatchers.Main) {
            host.fragment.run {
                progressBar.visibility = View.GONE
                selectDateLabel.visibility = View.GONE
                selectDateButton.visibility = View.GONE
                indexRecyclerView.visibility = View.VISIBLE
                detailsRecyclerView.visibility = View.VISIBLE
                submitButton.visibility = View.VISIBLE
                finalSubmitButton.visibility = View.VISIBLE

                // The screen is forced to landscape, and restartSensor runs 5000 ms later; that
                // delayed call is skipped if the view is gone.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                view?.postDelayed({ restartSensor() }, 5000)

                // setup the details recycler view
                detailsRecyclerView.run {
                    // runBlocking makes the main thread wait for both header lookups before the
                    // decoration is built.
                    addItemDecoration(
                        ExpensesHeaderDecoration(
                            R.layout.item_monthly_expenses_claim_details_header,
                            0,
                            true,
                            headerTitlesPicker = runBlocking { headerFetchCoroutine(this@DatePickedCoroutine.host.fragment) },
                            subTitlesPicker = runBlocking { subHeaderFetchCoroutine(this@DatePickedCoroutine.host.fragment) },
                            defaultPicker = BlankHeaderProvider()
                        )
                    )
                }

                detailsAdapter.run {
                    run {
                        this.totalIndex = totalIndexKojo
                        detailsAdapter.grandTotal = grandTotal
                    }
                }

                indexAdapter.run {
                    this.monthlyExpenses.run {
                        // The leading blank row takes position 0, which BlankHeaderProvider treats
                        // as a header, and a trailing blank row follows, so 30 loaded rows become
                        // 32 with data at positions 1 to 30.
                        clear()
                        add(0, IndexKojo())
                        addAll(monthlyExpenses)
                        add(IndexKojo())
                    }
                    notifyDataSetChanged()
                }

                detailsAdapter.run {
                    // The details adapter gets the same padded layout, so both adapters hold the
                    // same row at each position.
                    indexList.run {
                        clear()
                        add(0, IndexKojo())
                        addAll(monthlyExpenses)
                        add(IndexKojo())
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
