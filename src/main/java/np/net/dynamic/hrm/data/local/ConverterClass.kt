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
        return convertItems(gson, gson.fromJson(string, sparseArrayType), ExpensesCategoryColl::class.java)
    }

    @TypeConverter
    fun stringToGroupArray(string: String): SparseArray<ExpensesGroupColl> {
        val gson = Gson()
        // Read as maps, like the categories above, then converted item by item.
        val sparseArrayType = object : TypeToken<SparseArray<ExpensesGroupColl>>() {}.type
        return convertItems(gson, gson.fromJson(string, sparseArrayType), ExpensesGroupColl::class.java)
    }

    /** Converts each item Gson read as a map into itemType, keeping the keys. */
    private fun <T> convertItems(gson: Gson, raw: SparseArray<*>, itemType: Class<T>): SparseArray<T> {
        val result = SparseArray<T>(raw.size())
        for (i in 0 until raw.size()) {
            result.put(raw.keyAt(i), gson.fromJson(gson.toJsonTree(raw.valueAt(i)), itemType))
        }
        return result
    }
}
