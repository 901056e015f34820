/*
 * Gson model of an expense category that also acts as a BaseModel, exposing its name both as its
 * value and as its string form.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class ExpenseCategoryResponse(
        @SerializedName("ExpensesCategoryId")
        var expensesCategoryId: Int = 0,
        @SerializedName("Description")
        var description: String = "",
        @SerializedName("Name")
        var name: String = ""
) : BaseModel {
        /**
         * Name stands as the value required by BaseModel.
         */
        override val value: String
                get() = name

        /**
         * Returning the name replaces the data class field dump, so text built from this object
         * shows just the category name.
         */
        override fun toString(): String {
                return name
        }

}
