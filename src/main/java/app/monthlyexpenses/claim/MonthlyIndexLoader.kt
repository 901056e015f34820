/*
 * Builds one IndexKojo for each day of the month that starts at kojo.timestamp, in day order. For
 * each day it hashes the ISO date into a uuid, loads and sorts the expense groups and categories,
 * and looks up that day's pivot rows for viewModel.employeeId. When pivot rows exist, categories
 * take their selection, value and rate from them, and the day takes its saved fields from the
 * monthly expenses row. Otherwise categories start unselected at their default rate. The date
 * label, weekday name and validation flag are set last, and all work runs on the IO dispatcher.
 */
package app.monthlyexpenses.claim

import android.util.SparseArray
import app.format.DateUtils2
import app.format.LanguageHelper
import app.format.asSHA1
import app.picker.date.NepaliDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MonthlyIndexLoader(private val viewModel: MonthlyExpensesClaimViewModel, private val kojo: DateKojo) {
    suspend operator fun invoke(): ArrayList<IndexKojo> {
        return withContext(Dispatchers.IO) {
            // Days are stepped as fixed 86,400,000 ms offsets from kojo.timestamp, so day i=2
            // lands 172,800,000 ms after the first day.
            val oneDay = TimeUnit.DAYS.toMillis(1)

            val indexKojoArrayList = ArrayList<IndexKojo>()

            val calendar = Calendar.getInstance()
            // index 0 is unused: Calendar.DAY_OF_WEEK starts at 1 (Sunday)
            val dayName = arrayOf("", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
            // For non-Nepali, the loop runs for the actual length of the Gregorian month
            // containing kojo.timestamp, which is 29 for February in a leap year. For Nepali it
            // runs for kojo.bsMaxDaysCount days.
            val maxRun = if (LanguageHelper.isNotNepali()) {
                calendar.timeInMillis = kojo.timestamp
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            } else {
                kojo.bsMaxDaysCount
            }
            for (i in 0 until maxRun) {

                val indexKojo = IndexKojo()


                val timeStamp = (i * oneDay) + kojo.timestamp


                val formatDate = DateUtils2.formatIsoDate(timeStamp)
                // The SHA-1 of the ISO date string is the day's key for both the pivot rows and
                // the monthly expenses row, so the same date always maps to the same uuid.
                val uuid = formatDate.asSHA1()

                // Groups and categories are queried again for each day, and the sort is skipped
                // when there are fewer than two entries.
                val expensesGroupColl = viewModel.database.expensesGroupDao().all().toMutableList()
                if (expensesGroupColl.size > 1) {
                    expensesGroupColl.sortWith(SortComparator(0))
                }

                val expensesCategoryCollection = viewModel.database.expensesCategoryDao().all().toMutableList()

                if (expensesCategoryCollection.size > 1) {
                    expensesCategoryCollection.sortWith(SortComparator(1))
                }
                // Pivot rows are filtered by both the day's uuid and the current employee, and an
                // empty list selects the unsaved branch below.
                val expensesPivot = viewModel.database.expensesPivotDao().get(uuid, viewModel.employeeId)

                indexKojo.uuid = uuid
                indexKojo.timestamp = timeStamp


                // saved values exist for this day: fill from the pivot rows and the stored data
                if (expensesPivot.isNotEmpty()) {

                    val expensesData = viewModel.database.monthlyExpensesDao().get(uuid)
                    // Pivot rows are indexed by fkSubHeadingId so each category finds its row in
                    // one lookup; if two rows share an id, the later one replaces the earlier.
                    val sparseArrayPivot = SparseArray<MonthlyExpensePivot>()

                    for (pivot in expensesPivot) {
                        sparseArrayPivot.put(pivot.fkSubHeadingId, pivot)
                    }


                    for (heading in expensesGroupColl) {
                        val expensesGroup = ExpensesGroupColl()
                        expensesGroup.name = heading.hName
                        expensesGroup.noOfCategory = heading.hNoOfCategory
                        expensesGroup.sNo = heading.hSno
                        expensesGroup.expensesGroupId = heading.hExpensesGroupId
                        indexKojo.expensesGroupCollList.put(heading.hExpensesGroupId, expensesGroup)
                    }
                    for (heading in expensesCategoryCollection) {
                        val subHeading = ExpensesCategoryColl().also {
                            it.sNo = heading.shSno
                            it.name = heading.shName
                            // The category's shCategoryId is matched against the pivot
                            // fkSubHeadingId, and null means this category has no saved row for
                            // this day.
                            val pivot = sparseArrayPivot[heading.shCategoryId]
                            if (pivot != null) {
                                it.isSelected = pivot.isInputGiven
                                it.isManualInput = pivot.isManualInput
                            } else {
                                it.isSelected = false
                            }
                            it.expenseCategoryId = heading.shCategoryId
                            it.canEdit = heading.shCanEdit
                            it.expensesGroupId = heading.fkHeadingId
                            // Value and rate come from the pivot row when the category has one,
                            // otherwise from heading.shRate as in the unsaved branch.
                            if (pivot != null) {
                                it.setRate = pivot.value
                                it.rate = pivot.rateWhileInserting
                            } else {
                                it.rate = heading.shRate
                            }

                        }
                        indexKojo.expensesCategoryCollList.put(heading.shCategoryId, subHeading)
                    }


                    // Pivot rows can exist without a monthly expenses row; in that case timestamp
                    // and uuid keep the computed values and the day-level fields keep their
                    // defaults.
                    if (expensesData != null) {
                        indexKojo.timestamp = expensesData.dForDate
                        indexKojo.uuid = expensesData.dUuid

                        // attachment paths are stored joined by ";;"
                        val paths = expensesData.dAttachmentPath.split(";;")

                        // Blank segments are dropped, so an empty stored path adds nothing and
                        // "a;;;;b" adds only "a" and "b".
                        for (path in paths) {
                            if (path.isNotBlank()) {
                                indexKojo.documentList.add(path)
                            }
                        }
                        indexKojo.nightStay = expensesData.dNightStayLocation
                        indexKojo.remarks = expensesData.dRemarks
                        indexKojo.grandTotal = expensesData.dGrandTotal
                        // The stored row's saved flag becomes the day's selection state.
                        indexKojo.isSelected = expensesData.isSaved

                    }


                } else {
                    // With no saved data, the same groups and categories are copied with every
                    // category unselected and priced at heading.shRate.
                    for (heading in expensesGroupColl) {
                        val expensesGroup = ExpensesGroupColl()
                        expensesGroup.name = heading.hName
                        expensesGroup.noOfCategory = heading.hNoOfCategory
                        expensesGroup.sNo = heading.hSno
                        expensesGroup.expensesGroupId = heading.hExpensesGroupId
                        indexKojo.expensesGroupCollList.put(heading.hExpensesGroupId, expensesGroup)
                    }

                    for (heading in expensesCategoryCollection) {
                        val subHeading = ExpensesCategoryColl().also {
                            it.sNo = heading.shSno
                            it.name = heading.shName
                            it.isSelected = false
                            it.expenseCategoryId = heading.shCategoryId
                            it.canEdit = heading.shCanEdit
                            it.expensesGroupId = heading.fkHeadingId
                            it.rate = heading.shRate
                        }
                        indexKojo.expensesCategoryCollList.put(heading.shCategoryId, subHeading)
                    }


                }
                // The shared calendar is moved to this day only so its weekday can be read below.
                calendar.timeInMillis = timeStamp

                // The date label is the Gregorian day of month, or for Nepali the day obtained by
                // converting this timestamp with NepaliDate.
                if (LanguageHelper.isNotNepali()) {
                    indexKojo.date = DateUtils2.getDayOfMonth(timeStamp)
                } else {
                    val cal = Calendar.getInstance().also {
                        it.timeInMillis = timeStamp
                    }
                    indexKojo.date = NepaliDate(cal).convert().day
                }
                // DAY_OF_WEEK runs from 1 to 7, so a Monday (2) picks "Mon".
                indexKojo.day = dayName[calendar[Calendar.DAY_OF_WEEK]]


                // This is called last, once the categories and saved fields have been filled in.
                indexKojo.determineIfInputConditionsNeedsValidation()




                indexKojoArrayList.add(indexKojo)
            }

            // The returned list holds maxRun entries in ascending day order.
            indexKojoArrayList
        }


    }
}
