/*
 * Describes one expense group read from JSON; noOfCategory comes from the server, while noOfChild
 * has no JSON key and stays 0 unless set locally.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

data class ExpensesGroupColl(
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("ExpensesGroupId")
    var expensesGroupId: Int = 0,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("NoOfCategory")
    var noOfCategory: Int = 0,
    var noOfChild: Int = 0,
)
