package np.net.dynamic.hrm.data.local

import android.util.SparseArray
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesCategoryColl
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.ExpensesGroupColl

/**
 * Room stores the SparseArray fields as JSON text. Each to-string converter must stay readable by
 * its matching from-string converter.
 */
class ConverterClass {

    @TypeConverter
    fun arrayCategoryToString(sparseArray: SparseArray<ExpensesCategoryColl>): String {
        val gson = Gson()
        val json = gson.toJson(sparseArray)
        return json
    }

    @TypeConverter
    fun arrayGroupToString(sparseArray: SparseArray<ExpensesGroupColl>): String {
        val gson = Gson()
        val json = gson.toJson(sparseArray)
        return json
    }

    @TypeConverter
    fun stringToCategoryArray(string: String): SparseArray<ExpensesCategoryColl> {
        val gson = Gson()
        // SparseArray keeps its values in an untyped array, so Gson reads them as maps; each item is
        // converted to ExpensesCategoryColl after reading.
        val sparseArrayType = object : TypeToken<SparseArray<ExpensesCategoryColl>>() {}.type
        val raw: SparseArray<*> = gson.fromJson(string, sparseArrayType)
        val result = SparseArray<ExpensesCategoryColl>(raw.size())
        for (i in 0 until raw.size()) {
            result.put(raw.keyAt(i), gson.fromJson(gson.toJsonTree(raw.valueAt(i)), ExpensesCategoryColl::class.java))
        }
        return result
    }

    @TypeConverter
    fun stringToGroupArray(string: String): SparseArray<ExpensesGroupColl> {
        val gson = Gson()
        // Read as maps, like the categories above, then converted item by item.
        val sparseArrayType = object : TypeToken<SparseArray<ExpensesGroupColl>>() {}.type
        val raw: SparseArray<*> = gson.fromJson(string, sparseArrayType)
        val result = SparseArray<ExpensesGroupColl>(raw.size())
        for (i in 0 until raw.size()) {
            result.put(raw.keyAt(i), gson.fromJson(gson.toJsonTree(raw.valueAt(i)), ExpensesGroupColl::class.java))
        }
        return result
    }
}
