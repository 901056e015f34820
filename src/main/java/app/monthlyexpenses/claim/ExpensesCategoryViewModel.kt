/*
 * Downloads the expense groups and categories in one API call and hands the response to the caller
 * through LiveData. It then maps both lists to database entities and inserts them in background
 * coroutines. The private toHeadings and toSubHeadings overloads map API objects to entities,
 * while the public suspend overloads read back what is saved. The subHeadings and headings arrays
 * hold nothing until those read-back calls run.
 */
package app.monthlyexpenses.claim

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.MonthlyExpensesClaimParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.MonthlyExpensesClaimResponse

/**
 * Fetches expense groups and categories from the API and saves them locally. The subHeadings cache
 * is keyed by category id and filled by ExpensesCategoryFetch.
 */
class ExpensesCategoryViewModel: BaseViewModel() {
    private val expensesCategoryRepo: ExpensesCategoryRepo = ExpensesCategoryRepo()
    val expensesGroupRepo: ExpensesGroupRepo = ExpensesGroupRepo()

    var subHeadings: SparseArray<MonthlyExpenseSubHeading> = SparseArray()
    var headings: SparseArray<MonthlyExpenseHeading> = SparseArray()

    /**
     * Maps each API category to a sub-heading entity field by field, and a null list gives an
     * empty list rather than null.
     */
    private fun toSubHeadings(collList: ArrayList<ExpensesCategoryColl>?): List<MonthlyExpenseSubHeading> {
        val entityList = ArrayList<MonthlyExpenseSubHeading>()
        collList?.forEach {
            with(MonthlyExpenseSubHeading()) {
                shCategoryId = it.expenseCategoryId
                fkHeadingId = it.expensesGroupId
                shCanEdit = it.canEdit
                shName = it.name
                shRate = it.rate
                shSno = it.sNo
                entityList.add(this)
            }
        }

        return entityList
    }

    /**
     * The categories saved on the device, keyed by category id; also fills subHeadings.
     */
    suspend fun toSubHeadings(): SparseArray<ExpensesCategoryColl> = expensesCategoryFetch(this)

    /**
     * The groups saved on the device, keyed by group id; also fills headings.
     */
    suspend fun toHeadings(): SparseArray<ExpensesGroupColl> = expenseHeadingsLoad(this)

    /**
     * Maps groups the same way, and a null list yields an empty list, so the insert below still
     * runs with nothing to save.
     */
    private fun toHeadings(collList: ArrayList<ExpensesGroupColl>?): List<MonthlyExpenseHeading> {
        val entityList = ArrayList<MonthlyExpenseHeading>()
        collList?.forEach {
            with(MonthlyExpenseHeading()) {
                hExpensesGroupId = it.expensesGroupId
                hName = it.name
                hNoOfCategory = it.noOfCategory
                entityList.add(this)
            }
        }

        return entityList
    }

    /**
     * Returns at once with LiveData that has no value yet; the value arrives later from the IO
     * coroutine, so callers must observe it.
     */
    fun getExpensesCategoryGroup(): MutableLiveData<MonthlyExpensesClaimResponse> {
        val liveResponse = MutableLiveData<MonthlyExpensesClaimResponse>()
        CoroutineScope(Dispatchers.IO).launch { // for making async
            coroutineScope {
                try {
                    val response = getApiEndpoints().getExpensesGroupCategoryList(MonthlyExpensesClaimParam.getDefault())
                    // On a non-successful response, whatever body() returns is still posted so
                    // observers hear back, and nothing is saved.
                    if (!response.isSuccessful) {
                        AppLog.i("response not successful")
                        liveResponse.postValue(response.body())
                        return@coroutineScope
                    }
                    // The response is posted before saving starts, so observers can see the lists
                    // before they are in the database.
                    liveResponse.postValue(response.body())

                    val collList = response.body()?.expensesCategoryCollList
                    val groupCollList = response.body()?.expensesGroupCollList

                    // saved in their own scopes, not awaited here
                    val live = MutableLiveData<List<Long>>()
                    with(toHeadings(groupCollList)) {
                        // The inserts run in new scopes, so this coroutine does not wait for them,
                        // and failures inside them are not caught by the try around this block.
                        CoroutineScope(Dispatchers.IO).launch {
                            live.postValue(expensesGroupRepo.dao.value.insertMany(this@with))
                        }
                    }

                    val liveSub = MutableLiveData<List<Long>>()
                    with(toSubHeadings(collList)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            liveSub.postValue(expensesCategoryRepo.dao.value.insertMany(this@with))
                        }
                    }
                } catch (e: Exception) {
                    // Catches errors from the API call and the mapping, so if one is thrown before
                    // the post, the LiveData never receives a value.
                    AppLog.e(e, "Fatal error while saving expenses groups.")
                }
            }
        }

        return liveResponse
    }

}
