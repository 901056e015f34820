package app.monthlyexpenses.claim

import timber.log.Timber
import java.util.ArrayList

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler

import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseData
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesResponse

import app.base.BaseViewModel
import app.format.AppUtils
import app.format.DateUtils2

import o.a.q0

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MonthlyExpensesClaimViewModel : BaseViewModel() {

    private val database: AppDatabase by lazy { DatabaseProvider.getInstance() }

    val employeeId = AppUtils.getLoginResponse().employeeId

    /**
     * The caller suspends until the launched loader resumes it with the list of indexes for the
     * given date.
     */
    suspend fun loadIndexes(kojo: DateKojo): List<IndexKojo> {
        return suspendCoroutine { continuation ->
            CoroutineScope(q0.b_3).launch {
                continuation.resume(MonthlyIndexLoader(this@MonthlyExpensesClaimViewModel, kojo).execute())
            }
        }
    }

    suspend fun grandTotal(kojo: DateKojo): Double {
        return suspendCoroutine { continuation ->
            CoroutineScope(q0.b_3).launch {
                continuation.resume(GrandTotalCalculator(this@MonthlyExpensesClaimViewModel, kojo).execute())
            }
        }
    }

    suspend fun loadIndex(kojo: DateKojo): IndexKojo {
        return suspendCoroutine { continuation ->
            CoroutineScope(q0.b_3).launch {
                continuation.resume(RowRateCoroutine(this@MonthlyExpensesClaimViewModel, kojo).execute())
            }
        }
    }

    /**
     * Builds one param per pivot row of this employee, but only when at least one stored expense
     * row matches an index of the date; otherwise returns an empty list.
     */
    suspend fun getParams(isFinal: Boolean, date: DateKojo): List<PutMonthlyExpensesParam> {
        val params = mutableListOf<PutMonthlyExpensesParam>()
        val list = database.monthlyExpensesDao().getAll()
        val headingList = database.expensesCategoryDao().all()
        val pivotList = database.expensesPivotDao().getAll(employeeId = employeeId)
        val indexList = loadIndexes(date)
        val selected = mutableListOf<MonthlyExpenseData>()

        // A stored row matching several indexes is added once per match.
        for (index in indexList) {
            for (entity in list) {
                if (index.uuid == entity.dUuid) {
                    selected.add(entity)
                }
            }
        }

        if (selected.isNotEmpty()) {
            for (pivot in pivotList) {
                val param = PutMonthlyExpensesParam()

                param.passKey = "YOUR_PASS_KEY"
                param.empId = AppUtils.getLoginResponse().employeeId
                param.isFinal = isFinal

                // If several headings match the pivot's heading and sub-heading, the last one
                // wins; a pivot with no match keeps the default category, group, rate and amount.
                for (heading in headingList) {
                    if (heading.fkHeadingId == pivot.fkHeadingId && heading.shCategoryId == pivot.fkSubHeadingId) {
                        param.categoryId = heading.shCategoryId
                        param.groupId = heading.fkHeadingId
                        param.rate = pivot.rateWhileInserting
                        param.amount = pivot.value
                    }
                }

                for (entity in selected) {
                    // Rows with an empty identifier never attach to a pivot; an unmatched pivot is
                    // still added without date, location or remarks.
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
        // Throws if no stored row exists for this uuid.
        var entity = database.monthlyExpensesDao().get(kojo.uuid)!!

        entity.dModifiedAt = DateUtils2.now2()
        // Cleared first so the saved path list is replaced, not appended to; each document gets a
        // trailing ";;", e.g. ["a", "b"] gives "a;;b;;".
        entity.dAttachmentPath = ""

        for (s in kojo.documentList)
            entity.dAttachmentPath = entity.dAttachmentPath + s + ";;"

        entity.dNightStayLocation = kojo.nightStay
        entity.dRemarks = kojo.remarks
        entity.dGrandTotal = kojo.grandTotal
        entity.saved = kojo.isSelected

        database.monthlyExpensesDao().update(entity)
        // The cast throws ClassCastException unless the DAO returns an ArrayList.
        var list = database.expensesPivotDao().get(kojo.uuid, employeeId) as ArrayList<MonthlyExpensePivot>

        for (index in list.indices) {
            val pivot = list[index]
            // Every category entry is checked; if several match a pivot, the last one's values are
            // kept.
            for (i in 0 until kojo.expensesCategoryCollList.size()) {
                val key = kojo.expensesCategoryCollList.keyAt(i)
                val value = kojo.expensesCategoryCollList.valueAt(i)

                if (value.expensesGroupId == pivot.fkHeadingId && pivot.fkSubHeadingId == value.expenseCategoryId) {
                    pivot.value = value.setRate
                    pivot.rateWhileInserting = value.rate
                    pivot.inputGiven = value.isSelected
                    pivot.manualInput = value.isManualInput
                    pivot.userId = employeeId
                    list[index] = pivot
                }
            }
        }
        // All changed pivots are written back in one call.
        database.expensesPivotDao().update(list)
    }

    /**
     * Returns the holder at once; the coroutine posts the response into it later.
     */
    fun submit(
            isFinal: Boolean,
            forDate: DateKojo
    ): MutableLiveData<ResponseWrapper<PutMonthlyExpensesResponse>> {
        val liveData = MutableLiveData<ResponseWrapper<PutMonthlyExpensesResponse>>()
        CoroutineScope(q0.b_3).launch {
            SubmitMonthlyExpenseCoroutine(this@MonthlyExpensesClaimViewModel, isFinal, forDate, liveData).execute()
        }
        return liveData
    }

    fun submitDocuments(forDate: DateKojo)
    : MutableLiveData<ResponseWrapper<PutMExpDocumentsResponse>> {
        val liveData = MutableLiveData<ResponseWrapper<PutMExpDocumentsResponse>>()
        CoroutineScope(q0.b_3).launch {
            SubmitDocumentsLauncher(this@MonthlyExpensesClaimViewModel, forDate, liveData).execute()
        }
        return liveData
    }

    /**
     * Failures are only printed; the caller gets no signal.
     */
    fun save(dataForInsertion: IndexKojo) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }

        CoroutineScope(q0.b_3).launch(handler) {
            SaveMonthlyExpenseCoroutine(this@MonthlyExpensesClaimViewModel, dataForInsertion).execute()
        }
    }
}
