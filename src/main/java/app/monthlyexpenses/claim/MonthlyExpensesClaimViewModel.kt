package app.monthlyexpenses.claim

import app.base.BaseViewModel
import app.format.DateUtils2
import app.format.asSHA1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseData
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MonthlyExpensesClaimViewModel : BaseViewModel() {

    // The totals are built on a separately launched coroutine that resumes the caller when done.
    private suspend fun getRowRateTotal(date: DateKojo): IndexKojo = suspendCoroutine { continuation ->
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Timber.i("row rate total calculation")
                val dates = getRowRates(date) as ArrayList<IndexKojo>
                val colls = database.expensesCategoryDao().all().toMutableList()
                val headings = database.expensesGroupDao().all().toMutableList()
                //header
                val kojo = IndexKojo().also { header ->
                    colls.forEach {
                        // The header holds one entry per category id, each starting from the
                        // category row's fields, and rows are summed into these entries.
                        header.expensesCategoryCollList.put(
                            it.shCategoryId,
                            ExpensesCategoryColl().also { entry ->
                                entry.sNo = it.shSno
                                entry.name = it.shName
                                entry.expenseCategoryId = it.shCategoryId
                                entry.canEdit = it.shCanEdit
                                entry.expensesGroupId = it.fkHeadingId

                            }
                        )

                    }
                    headings.forEach {
                        header.expensesGroupCollList.put(
                            it.hExpensesGroupId,
                            ExpensesGroupColl().also { entry ->
                                entry.expensesGroupId = it.hExpensesGroupId
                                entry.noOfCategory = it.hNoOfCategory
                                entry.name = it.hName
                                entry.sNo = it.hSno
                            }
                        )
                    }


                }
                //rows
                dates.forEach {
                    for (i in 0 until it.expensesCategoryCollList.size()) {
                        val row = it.expensesCategoryCollList.valueAt(i)
                        // Rows are matched to totals by category id. A row whose category is not
                        // in the header list adds nothing.
                        for (j in 0 until kojo.expensesCategoryCollList.size()) {
                            val total = kojo.expensesCategoryCollList.valueAt(j)
                            //row id and total id
                            if (row.expenseCategoryId == total.expenseCategoryId) {
                                // A selected row adds its rate and any other row adds its setRate.
                                // For example, a category selected at 100 on one date and
                                // unselected with setRate 50 on another totals 150.
                                if (row.isSelected) total.rate += row.rate
                                else total.rate += row.setRate
                            }
                        }
                    }
                }
                // The suspended caller resumes only here, with the header totals built above, so
                // this line must run exactly once per call.
                continuation.resume(kojo)
            }
        }
    }

    private class SaveErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.wtf(exception, "We have an error while saving.")
        }
    }

    fun save(headerKojo: IndexKojo) {
        // Any exception in this save is logged by SaveErrorHandler instead of being rethrown.
        viewModelScope.launch(SaveErrorHandler(CoroutineExceptionHandler)) {
            withContext(Dispatchers.IO) {
                // A record with no stored header is inserted as a new header plus one pivot per
                // category. An existing one only has its rows saved.
                val headerSaved = database.monthlyExpensesDao().get(headerKojo.uuid)
                if (headerSaved == null) {
                    val dbHeaderEntity = MonthlyExpenseData().also { entry ->
                        entry.dUuid = DateUtils2.formatIsoDate(headerKojo.timestamp).asSHA1()
                        entry.dModifiedAt = DateUtils2.now2()
                        entry.dForDate = headerKojo.timestamp
                        entry.dInLocation = headerKojo.inLocation
                        entry.dOutLocation = headerKojo.outLocation
                        entry.dNightStayLocation = headerKojo.nightStay
                        entry.dGrandTotal = headerKojo.grandTotal

                        headerKojo.documentList.forEach {
                            // Every path is followed by ";;", including the last one.
                            entry.dAttachmentPath += "${it};;"
                        }
                        entry.dRemarks = headerKojo.remarks
                        entry.saved = headerKojo.isSelected
                    }
                    // A timestamp of zero or less inserts nothing, and -1 stops the save before
                    // any pivot rows are written.
                    val whereDidIKeepHeader = if (headerKojo.timestamp > 0) {
                        AppDatabase.getDatabase().monthlyExpensesDao().insert(dbHeaderEntity).toInt()
                    } else -1

                    if (whereDidIKeepHeader == -1) return@withContext

                    val pivotList = ArrayList<MonthlyExpensePivot>()
                    // Each pivot also stores the date-derived uuid, matching the header's dUuid.
                    val where: String = DateUtils2.formatIsoDate(headerKojo.timestamp).asSHA1()
                    for (i in 0 until headerKojo.expensesCategoryCollList.size()) {
                        val detailsKojo = headerKojo.expensesCategoryCollList.valueAt(i)
                        val detailEntity = MonthlyExpensePivot(0, 0, 0, 0, 0.0, 0.0, where).also { entry ->
                            entry.fkDataId = whereDidIKeepHeader
                            entry.fkHeadingId = detailsKojo.expensesGroupId
                            entry.fkSubHeadingId = detailsKojo.expenseCategoryId
                            entry.value = detailsKojo.setRate
                            entry.rateWhileInserting = detailsKojo.rate
                            entry.inputGiven = detailsKojo.isSelected
                            entry.manualInput = detailsKojo.isManualInput
                            entry.userId = userId
                        }
                        pivotList.add(detailEntity)
                    }
                    database.expensesPivotDao().insert(pivotList)

                } else {
                    // Copying the stored uuid makes saveRows work on the existing record.
                    headerKojo.uuid = headerSaved.dUuid
                    saveRows(headerKojo)
                }
            }
        }
    }

    fun submit(
        isWorked: Boolean,
        dateKojo: DateKojo,
        response: MutableLiveData<ResponseWrapper<Any>>
    ) {
        viewModelScope.launch {
            coroutineScope {
                val params = ArrayList<IndexKojo>().also {
                    val dates = getSubmitParams(isWorked, dateKojo)
                    it.addAll(dates)
                }
                Timber.i("params ${params.size}")
                val apiEndpoints = getApiEndpoints()
                val res = apiEndpoints.putMonthlyExpensesClaim(params)
                // Failures while reading the response are only logged, so no value is posted for
                // them.
                try {
                    res.apply {
                        if (isSuccessful) {
                            response.postValue(ResponseWrapper.prepareSuccess(body()))
                        } else {
                            Timber.i("response not successful")
                            response.postValue(ResponseWrapper.prepareFailure(message()))
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Fatal error while saving expenses groups.")
                }
            }
        }
    }


}
