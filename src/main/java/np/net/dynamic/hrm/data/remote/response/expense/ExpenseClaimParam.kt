/*
 * Builds the Gson-serialized body of an expense claim: getDefault fills the employee id, pass key
 * and coordinates from the login response and the stored location, and callers then add expense
 * lines to expensesDetailsColl.
 */
package np.net.dynamic.hrm.data.remote.response.expense

import app.format.AppUtils
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper

data class ExpenseClaimParam(
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("ExpensesDetailsColl")
    var expensesDetailsColl: ArrayList<ExpensesDetailsColl> = ArrayList(),
    @SerializedName("Lan")
    var lan: Double = 0.0,
    @SerializedName("Lat")
    var lat: Double = 0.0,
    @SerializedName("PassKey")
    var passKey: String = ""
) {
    companion object {
        /**
         * Reads preferences and login state on each call, so a location must already be saved
         * under LW.object.
         */
        fun getDefault(): ExpenseClaimParam {
            val res = ExpenseClaimParam()
            // Stored location is kept as JSON
            val locationString = AppPreferences().getString("LW.object")
            val locationWrapper = Gson().fromJson(locationString, LocationWrapper::class.java)
            res.employeeId = AppUtils.getLoginResponse().employeeId
            res.passKey = "YOUR_PASS_KEY"
            res.lat = locationWrapper.latitude
            // Longitude goes into the field serialized as Lan.
            res.lan = locationWrapper.longitude
            return res
        }
    }
}
