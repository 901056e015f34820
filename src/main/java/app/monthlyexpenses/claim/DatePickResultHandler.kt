/*
 * Reacts to a picked month by putting the claim screen into a loading, editable state, then works
 * out the month's time range and requests its attendance. The control changes and the date range
 * happen at once. The subtitle, the saved final-month list and the fetch run later on the view's
 * message queue. No state is kept here; lastTimestamp, selectedDate, scrollOffset,
 * selectedPositions and pendingDate are written onto the fragment, and DatePickedCoroutine later
 * reads pendingDate and selectedDate from it.
 */
package app.monthlyexpenses.claim

import android.view.View
import app.format.DateUtils2.DatePickListener
import app.picker.date.convertToEnglish
import app.format.DateUtils2
import app.format.LanguageHelper
import app.session.prefs.AppPreferences
import app.session.prefs.IntegerListType
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import java.util.concurrent.TimeUnit

class DatePickResultHandler(
    private val fragment: MonthlyExpensesClaimFragment
) : DatePickListener {

    override fun onDatePicked(dateResult: DateKojo) {
        // hide these controls and show the progress bar
        fragment.run {
            submitButton.visibility = View.GONE
            finalSubmitButton.visibility = View.GONE
            indexRecyclerView.visibility = View.GONE
            detailsRecyclerView.visibility = View.GONE
            selectDateLabel.visibility = View.GONE
            selectDateButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            // Editing is turned back on for each new pick; disableEditing below turns it off again
            // when the month is marked final.
            detailsAdapter.editable = true
            indexAdapter.editable = true
            detailsAdapter.notifyDataSetChanged()
            indexAdapter.notifyDataSetChanged()
            submitButton.isEnabled = true
            finalSubmitButton.isEnabled = true
        }

        dateResult.nepaliDate?.copy(day = 1)?.run {
            // Starts the range on day 1 of the BS month, read as its AD day. The end is
            // bsMaxDaysCount days later, e.g. 30 days adds 2,592,000,000 ms.
            val startMillis = this.convertToEnglish().calendar.timeInMillis
            val endMillis = startMillis + TimeUnit.DAYS.toMillis(dateResult.bsMaxDaysCount.toLong())
            fragment.dateRange = startMillis to endMillis
        }

        // If the fragment has no view, the whole block is skipped and nothing is fetched.
        fragment.view?.post {
            val (fromDate, endDate) = fragment.getDateRange(dateResult)
            fragment.lastTimestamp = dateResult.timestamp
            fragment.selectedDate = dateResult

            val monthName: String
            val year: String
            if (LanguageHelper.isNotNepali()) {
                monthName = DateUtils2.getMonthAbbrev(dateResult.timestamp)
                year = dateResult.year
                // The offset joins year and month as text before parsing, e.g. "2023" and 7 give
                // 20237; it is the key compared with the "isFinal" entries below.
                fragment.scrollOffset = (dateResult.year + dateResult.month).toInt()
            } else {
                monthName = fragment.toMonthAndDay(DateUtils2.formatRfc3339(dateResult.timestamp)).first
                year = dateResult.nepaliDate?.year.toString()
                fragment.scrollOffset = (dateResult.nepaliDate?.year.toString() + dateResult.nepaliDate?.month.toString()).toInt()
            }
            fragment.setToolbarSubtitle("Year: $year | Month: $monthName")


            AppPreferences.run {
                val list: ArrayList<Int?>? = Gson().fromJson(
                    sharedPreferences.getString("isFinal", null),
                    IntegerListType().type
                )
                // The "isFinal" preference holds a JSON list of integers; each is added to
                // selectedPositions once, so repeated picks add no duplicates.
                list?.forEach {
                    if (!fragment.selectedPositions?.contains(it)!!) {
                        fragment.selectedPositions?.add(it)
                    }
                }
                list?.forEach {
                    if (it == fragment.scrollOffset) {
                        fragment.disableEditing()
                    }
                }
            }


            // pendingDate is set before the fetch because DatePickedCoroutine loads the index rows
            // from it.
            fragment.pendingDate = dateResult
            fragment.lazyViewModel.value
                .fetchAttendanceLog(fromDate, endDate)
                .observe(fragment.viewLifecycleOwner, fragment.indexObserver)
        }
    }
}
