/*
 * Holds the request body for submitting a grievance, and Gson writes its fields under the
 * capitalized SerializedName keys. The companion's default instance fills in only the pass key and
 * the logged-in employee's id.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.format.AppUtils

data class GrievanceParam(
    @SerializedName("Details")
    var details: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("ForwardTo")
    var forwardTo: Int = 0,
    @SerializedName("GrievanceTypeId")
    var grievanceTypeId: Int = 0,
    @SerializedName("InitialSolution")
    var initialSolution: String = "",
    @SerializedName("PassKey")
    var passKey: String = "",
    @SerializedName("Priority")
    var priority: Int = 0,
    @SerializedName("Subject")
    var subject: String = ""
)  {
    /**
     * Returns the Gson JSON of this object instead of the data-class text, so logging or string
     * use shows the body as sent.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

        companion object {
            /**
             * Reads the employee id from the login response at call time; details, subject, type,
             * priority, forwardTo and initialSolution stay empty or zero for the caller to set.
             */
            fun getDefault(): GrievanceParam {
                val param = GrievanceParam()
                param.passKey = "YOUR_PASS_KEY"
                param.employeeId = AppUtils.getLoginResponse().employeeId
                return param
            }
        }
}
