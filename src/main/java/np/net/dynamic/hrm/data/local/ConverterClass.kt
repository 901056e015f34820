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
        // The TypeToken keeps the generic element type, so Gson builds ExpensesCategoryColl items
        // instead of untyped maps.
        val sparseArrayType = object : TypeToken<SparseArray<ExpensesCategoryColl>>() {}.type
        return gson.fromJson(string, sparseArrayType)
    }

    @TypeConverter
    fun stringToGroupArray(string: String): SparseArray<ExpensesGroupColl> {
        val gson = Gson()
        val sparseArrayType = object : TypeToken<SparseArray<ExpensesGroupColl>>() {}.type
        return gson.fromJson(string, sparseArrayType)
    }
}
