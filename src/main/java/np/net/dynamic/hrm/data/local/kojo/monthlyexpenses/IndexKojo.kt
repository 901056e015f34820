/*
 * Models one day of a monthly expense claim: expense categories and groups held in SparseArrays
 * keyed by id, plus locations, times, documents and a cached total. calculateAndGetTotal sums
 * every category rate into grandTotal, and checkIfInputConditionsIsMetFor counts filled categories
 * within one group. determineIfInputConditionsNeedsValidation rebuilds mappedKeysByGroup, which
 * getFlattenedMappedKeysByGroup only reads.
 */
package np.net.dynamic.hrm.data.local.kojo.monthlyexpenses

import android.util.SparseArray
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl

data class IndexKojo(
    var date: Int=0,
    var day:String="",
    var expensesCategoryCollList:SparseArray<ExpensesCategoryColl> = SparseArray(),
    var expensesGroupCollList:SparseArray<ExpensesGroupColl> = SparseArray()   ,
    var inLocation:String="",
    var outLocation:String="",
    var nightStay:String="",
    var grandTotal:Double =0.0,
    var isSelected: Boolean=false,
    var documentList: ArrayList<String> = arrayListOf(),
    var timestamp: Long=0L,
    var mappedKeysByGroup: SparseArray<ArrayList<Int>> =  SparseArray(),
    var uuid:String="",
    var remarks:String="",
    var isUpdated:Boolean=false,
    var attendanceStatus:String="",
    var inTime:String="",
    var outTime:String="",
) {

    /**
     * Also overwrites the stored grandTotal; e.g. rates 100.0 and 50.5 give 150.5, and an empty
     * category array gives 0.0.
     */
    fun calculateAndGetTotal():Double{
        var grandTotal =0.0
        for (index in 0 until expensesCategoryCollList.size()) {
            val value = expensesCategoryCollList.valueAt(index)
            grandTotal += value.rate
        }
        this.grandTotal = grandTotal
        return grandTotal
    }

    fun checkIfInputConditionsIsMetFor(expensesGroupId: Int): Boolean {
        AppLog.d("checking filled in status for group ip: %s", expensesGroupId)
        // expensesGroupId must be a key in expensesGroupCollList, since SparseArray returns null
        // for a missing key.
        val expensesGroupColl = expensesGroupCollList[expensesGroupId]
        val toBeFilled: Int = expensesGroupColl.noOfCategory
        var totalFilled = 0
        for (index in 0 until expensesCategoryCollList.size()) {
            val value = expensesCategoryCollList.valueAt(index)
            if (value.expensesGroupId==expensesGroupId && value.isFilledIn){
                totalFilled += 1
            }
        }
        AppLog.d("totalFilled: %s ; toBeFilled: %s", totalFilled, toBeFilled)
        // Requires an exact match: with noOfCategory 3, two filled categories give false, and so
        // would four.
        if (toBeFilled != totalFilled){
            return false
        }
        return true
    }

    fun determineIfInputConditionsNeedsValidation(){
        val categoryIdsFilledByGroupIp = SparseArray<ArrayList<Int>>()

        for (index in 0 until expensesGroupCollList.size()) {
            val key = expensesGroupCollList.keyAt(index)
            categoryIdsFilledByGroupIp.put(key, arrayListOf())
        }

        for (index in 0 until expensesCategoryCollList.size()) {
            val key = expensesCategoryCollList.keyAt(index)
            val value = expensesCategoryCollList.valueAt(index)
            // Each category's expensesGroupId must already be a group key from the first loop,
            // because the list is fetched by get and added to directly.
            categoryIdsFilledByGroupIp[value.expensesGroupId].add(key)
        }

        // Cleared before copying so groups no longer present are dropped; groups with no
        // categories keep an empty list.
        mappedKeysByGroup.clear()
        for (index in 0 until categoryIdsFilledByGroupIp.size()) {
            val key = categoryIdsFilledByGroupIp.keyAt(index)
            val value = categoryIdsFilledByGroupIp.valueAt(index)
            mappedKeysByGroup.put(key, value)
        }
    }

    /// flattens the category keys mapped per group into a single list
    fun getFlattenedMappedKeysByGroup():ArrayList<Int>{
        val flattenedKeys = arrayListOf<Int>()
        // SparseArray iterates in ascending key order, so keys come out by ascending group id,
        // each group's category keys also ascending.
        for (index in 0 until mappedKeysByGroup.size()) {
            flattenedKeys.addAll(mappedKeysByGroup.valueAt(index))
        }
        return flattenedKeys
    }

    fun getNumberOfDocument():Int{
        return documentList.size
    }


}
