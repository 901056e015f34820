/*
 * Holds the employee id and pass key sent as a Gson-serialized body under the listed JSON keys;
 * default takes the id from the current login response on each access.
 */
package np.net.dynamic.hrm.data.remote.params.asset

import app.format.AppUtils
import com.google.gson.annotations.SerializedName

data class AssetCategoryParam(
        @field:SerializedName("EmployeeId")
        var employeeId: Int = 0,
        @field:SerializedName("PassKey")
        var passKey: String = ""
) {

    companion object {

        val default: AssetCategoryParam
            get() = AssetCategoryParam(employeeId = AppUtils.getLoginResponse().employeeId, passKey = "YOUR_PASS_KEY")
    }

}
