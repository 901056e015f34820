/*
 * Keeps a month's expense claim on the device and sends it to the server. Each day is one
 * MonthlyExpenseData row plus one MonthlyExpensePivot per category. saveIndexKojo inserts a new
 * day or hands an already stored day to update, and getRowRateTotal sums the category rates of the
 * days from loadIndexes into one header IndexKojo. submit builds one parameter per stored pivot
 * through getParams and posts the server's answer on a LiveData that it returns at once. Several
 * suspend functions start work in a separate coroutine and wrap it in suspendCoroutine, so the
 * caller resumes only when that work calls resume.
 */
package app.monthlyexpenses.claim

import app.base.BaseViewModel
import app.format.AppUtils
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
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MonthlyExpensesClaimViewModel : BaseViewModel() {

    /**
     * Created by DatabaseProvider on first access and reused after that.
     */
    val database: AppDatabase by lazy { DatabaseProvider() }

    /**
     * Read once when the view model is built. Pivots are stamped with this id and filtered by it
     * in getParams and update.
     */
    val employeeId = AppUtils.getLoginResponse().employeeId

    // The totals are built on a separately launched coroutine that resumes the caller when done.
    private suspend fun getRowRateTotal(date: DateKojo): IndexKojo = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                Timber.i("row rate total calculation")
                // The days of the requested month, each carrying its own category entries keyed in
                // a sparse collection.
                val dates = loadIndexes(date) as ArrayList<IndexKojo>
                val colls = database.expensesCategoryDao().all().toMutableList()
                val headings = database.expensesGroupDao().all().toMutableList()
                //header
                val kojo = IndexKojo().also { header ->
                    colls.forEach {
                        // The header gets one fresh entry per stored category, keyed by category
                        // id. The row loop below adds each day's rates into these entries.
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
                    // For every day and every category entry of that day, the matching header
                    // total grows by rate when the entry is selected and by setRate otherwise. For
                    // example, a selected rate of 100 on one day and an unselected setRate of 50
                    // on another add 150 to that category's total.
                    for (i in 0 until it.expensesCategoryCollList.size()) {
                        val row = it.expensesCategoryCollList.valueAt(i)
                        // Matches by expenseCategoryId instead of looking up the sparse key, so
                        // every header entry is scanned for each row.
                        for (j in 0 until kojo.expensesCategoryCollList.size()) {
                            val total = kojo.expensesCategoryCollList.valueAt(j)
                            //row id and total id
                            if (row.expenseCategoryId == total.expenseCategoryId) {
                                if (row.isSelected) total.rate += row.rate
                                else total.rate += row.setRate
                            }
                        }
                    }
                }
                // Hands the finished header back, which lets the suspended caller of
                // getRowRateTotal continue.
                continuation.resume(kojo)
            }
        }
    }

    /**
     * Logs any uncaught failure from save at the highest Timber level. The failure is logged and
     * not rethrown.
     */
    private class SaveErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.wtf(exception, "We have an error while saving.")
        }
    }

    fun save(headerKojo: IndexKojo) {
        // Passing CoroutineExceptionHandler as the key registers this element as the launch's
        // exception handler.
        viewModelScope.launch(SaveErrorHandler(CoroutineExceptionHandler)) {
            // save returns before the rows are written. Callers that need to wait should call
            // saveIndexKojo directly.
            saveIndexKojo(headerKojo)
        }
    }

    /**
     * Stores one day: a day with no stored row is inserted with one pivot per category, a stored
     * day is updated. Returns once the rows are written.
     */
    suspend fun saveIndexKojo(headerKojo: IndexKojo) {
            withContext(Dispatchers.IO) {
                // A null result means the day is new and gets inserted. Any other result sends the
                // day down the update path.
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

                        // Each path is followed by ";;", so documents a and b append "a;;b;;" to
                        // the field's starting value.
                        headerKojo.documentList.forEach {
                            entry.dAttachmentPath += "${it};;"
                        }
                        entry.dRemarks = headerKojo.remarks
                        entry.isSaved = headerKojo.isSelected
                    }
                    // A timestamp of zero or less is not stored. It yields -1 so that nothing,
                    // including pivots, is written.
                    val headerId = if (headerKojo.timestamp > 0) {
                        AppDatabase.getDatabase().monthlyExpensesDao().insert(dbHeaderEntity).toInt()
                    } else -1

                    // Leaves only the withContext block, which ends saveIndexKojo without
                    // inserting pivots.
                    if (headerId == -1) return@withContext

                    val pivotList = ArrayList<MonthlyExpensePivot>()
                    val dayUuid: String = DateUtils2.formatIsoDate(headerKojo.timestamp).asSHA1()
                    for (i in 0 until headerKojo.expensesCategoryCollList.size()) {
                        val detailsKojo = headerKojo.expensesCategoryCollList.valueAt(i)
                        // Starts from zeroed ids and amounts, then links the pivot to the inserted
                        // row id and to the day's uuid.
                        val detailEntity = MonthlyExpensePivot(0, 0, 0, 0, 0.0, 0.0, dayUuid).also { entry ->
                            entry.fkDataId = headerId
                            entry.fkHeadingId = detailsKojo.expensesGroupId
                            entry.fkSubHeadingId = detailsKojo.expenseCategoryId
                            // The entered amount goes to value, and the category rate at save time
                            // goes to rateWhileInserting.
                            entry.value = detailsKojo.setRate
                            entry.rateWhileInserting = detailsKojo.rate
                            entry.isInputGiven = detailsKojo.isSelected
                            entry.isManualInput = detailsKojo.isManualInput
                            entry.userId = employeeId
                        }
                        pivotList.add(detailEntity)
                    }
                    // All pivots for the day are inserted in one call, after the header row
                    // exists.
                    database.expensesPivotDao().insert(pivotList)

                } else {
                    // Copying the stored uuid makes update work on the existing record.
                    headerKojo.uuid = headerSaved.dUuid
                    update(headerKojo)
                }
            }
    }

    fun submit(
        isFinal: Boolean,
        dateKojo: DateKojo
    ): MutableLiveData<ResponseWrapper<PutMonthlyExpensesResponse>> {
        // Returned before the request finishes. The result arrives later through postValue from
        // the coroutine.
        val response = MutableLiveData<ResponseWrapper<PutMonthlyExpensesResponse>>()
        viewModelScope.launch {
            coroutineScope {
                // The request is sent even when getParams returns an empty list.
                val params = getParams(isFinal, dateKojo)
                Timber.i("params ${params.size}")
                val apiEndpoints = getApiEndpoints()
                // Failures of the call or while reading the response are logged and posted as a
                // failure.
                try {
                    val res = apiEndpoints.putMonthlyExpensesClaim(params)
                    res.apply {
                        // A non-2xx response is posted as a failure carrying the HTTP status
                        // message.
                        if (isSuccessful) {
                            response.postValue(ResponseWrapper.prepareSuccess(body()))
                        } else {
                            Timber.i("response not successful")
                            response.postValue(ResponseWrapper.prepareFailure(message()))
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Fatal error while saving expenses groups.")
                    // localizedMessage can be null, so the exception's string form is used in that
                    // case.
                    response.postValue(ResponseWrapper.prepareFailure(e.localizedMessage ?: e.toString()))
                }
            }
        }
        return response
    }

    suspend fun loadIndexes(kojo: DateKojo): List<IndexKojo> {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // Runs in a new IO scope, not viewModelScope, so clearing the view model does not
                // cancel it.
                continuation.resume(MonthlyIndexLoader(this@MonthlyExpensesClaimViewModel, kojo)())
            }
        }
    }

    suspend fun grandTotal(kojo: DateKojo): Double {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // Works the same way as loadIndexes, but returns the number computed by
                // GrandTotalCalculator for the given month.
                continuation.resume(GrandTotalCalculator(this@MonthlyExpensesClaimViewModel, kojo)())
            }
        }
    }

    suspend fun loadIndex(kojo: DateKojo): IndexKojo {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // Moves getRowRateTotal onto a fresh IO scope and returns the header with the
                // summed category totals.
                continuation.resume(getRowRateTotal(kojo))
            }
        }
    }

    suspend fun getParams(isFinal: Boolean, date: DateKojo): List<PutMonthlyExpensesParam> {
        val params = mutableListOf<PutMonthlyExpensesParam>()
        val list = database.monthlyExpensesDao().getAll()
        val headingList = database.expensesCategoryDao().all()
        val pivotList = database.expensesPivotDao().getAll(employeeId = employeeId)
        val indexList = loadIndexes(date)
        val selected = mutableListOf<MonthlyExpenseData>()

        // Keeps the stored days whose uuid equals one of the loaded days. A stored day matching
        // two loaded days is added twice.
        for (index in indexList) {
            for (entity in list) {
                if (index.uuid == entity.dUuid) {
                    selected.add(entity)
                }
            }
        }

        // Parameters are built only when at least one day of the loaded month is stored. Then one
        // parameter is made for every pivot of the employee.
        if (selected.isNotEmpty()) {
            for (pivot in pivotList) {
                val param = PutMonthlyExpensesParam()

                param.passKey = "YOUR_PASS_KEY"
                param.empId = AppUtils.getLoginResponse().employeeId
                param.isFinal = isFinal

                // Fills the category, group, rate and amount from the category that matches both
                // ids. If several match, the last one wins.
                for (heading in headingList) {
                    if (heading.fkHeadingId == pivot.fkHeadingId && heading.shCategoryId == pivot.fkSubHeadingId) {
                        param.categoryId = heading.shCategoryId
                        param.groupId = heading.fkHeadingId
                        param.rate = pivot.rateWhileInserting
                        param.amount = pivot.value
                    }
                }

                // Fills the day fields from the selected day the pivot belongs to. A pivot with no
                // such day keeps the default values of PutMonthlyExpensesParam for these fields.
                for (entity in selected) {
                    if (entity.dUuid == pivot.dataIdentifier && entity.dUuid.isNotEmpty()) {
                        param.uuid = entity.dUuid
                        param.forDate = entity.dForDate
                        param.inLocation = entity.dInLocation
                        param.outLocation = entity.dOutLocation
                        param.nightStayLocation = entity.dNightStayLocation
                        param.remarks = entity.dRemarks
                    }
                }
                params.add(param)
            }
        }
        Timber.d("params $params")
        return params
    }

    suspend fun update(kojo: IndexKojo) {
        // Expects the day to be stored already. saveIndexKojo calls this only after finding the
        // record and copying its uuid.
        var entity = database.monthlyExpensesDao().get(kojo.uuid)!!

        // Only the modification time, attachments, night-stay location, remarks, grand total and
        // saved flag change. The date and the in and out locations keep their stored values.
        entity.dModifiedAt = DateUtils2.now2()
        // Cleared first so the rebuilt ";;" list replaces the old paths and does not add to them.
        entity.dAttachmentPath = ""

        for (s in kojo.documentList)
            entity.dAttachmentPath = entity.dAttachmentPath + s + ";;"

        entity.dNightStayLocation = kojo.nightStay
        entity.dRemarks = kojo.remarks
        entity.dGrandTotal = kojo.grandTotal
        entity.isSaved = kojo.isSelected

        database.monthlyExpensesDao().update(entity)
        // Only this day's pivots for the logged-in employee are loaded and changed.
        var list = database.expensesPivotDao().get(kojo.uuid, employeeId) as ArrayList<MonthlyExpensePivot>

        for (index in list.indices) {
            val pivot = list[index]
            for (i in 0 until kojo.expensesCategoryCollList.size()) {
                val key = kojo.expensesCategoryCollList.keyAt(i)
                val value = kojo.expensesCategoryCollList.valueAt(i)

                // A pivot takes the new amount, rate and flags from the entry with the same group
                // and category ids. Pivots with no match keep their values.
                if (value.expensesGroupId == pivot.fkHeadingId && pivot.fkSubHeadingId == value.expenseCategoryId) {
                    pivot.value = value.setRate
                    pivot.rateWhileInserting = value.rate
                    pivot.isInputGiven = value.isSelected
                    pivot.isManualInput = value.isManualInput
                    pivot.userId = employeeId
                    list[index] = pivot
                }
            }
        }
        // All loaded pivots, changed or not, are written back in one call.
        database.expensesPivotDao().update(list)
    }

    fun submitDocuments(forDate: DateKojo)
    : MutableLiveData<ResponseWrapper<PutMExpDocumentsResponse>> {
        val liveData = MutableLiveData<ResponseWrapper<PutMExpDocumentsResponse>>()
        // Runs on a new IO scope that is not tied to the view model's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // The same LiveData is passed to SubmitDocumentsLauncher, so any value the caller sees
            // comes from that launcher.
            SubmitDocumentsLauncher(this@MonthlyExpensesClaimViewModel, forDate, liveData).execute()
        }
        return liveData
    }
}
