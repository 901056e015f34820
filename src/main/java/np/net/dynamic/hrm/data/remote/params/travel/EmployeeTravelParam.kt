/*
 * Builds the JSON body for submitting an employee travel request, which carries DetailsColl cost
 * lines and itinerary entries alongside the header fields. getDefault fills in the pass key, the
 * logged-in employee id and the current timestamp. entryDate stays empty until prepare runs and
 * derives it from timestamp.
 */
package np.net.dynamic.hrm.data.remote.params.travel

import app.format.AppUtils
import app.format.DateUtils2
import com.google.gson.annotations.SerializedName

data class EmployeeTravelParam(
        @SerializedName("DetailsColl") var detailsColl: ArrayList<DetailsColl> = arrayListOf(),
        @SerializedName("EmployeeId") var employeeId: Int = 0,
        @SerializedName("EntryDate") var entryDate: String = "",
        @SerializedName("ItineraryColl") var itineraryColl: ArrayList<ItineraryColl> = arrayListOf(),
        @SerializedName("PassKey") var passKey: String = "",
        @SerializedName("Details") var details: String = "",
        @SerializedName("Project") var project: String = "",
        @SerializedName("PurposeOfTrip") var purposeOfTrip: String = "",
        @SerializedName("TravelFundingId") var travelFundingId: Int = 0,
        @SerializedName("TravelTypeId") var travelTypeId: Int = 0,
        @SerializedName("Timestamp") var timestamp: Long = 0
) {
    fun prepare() {
        // If timestamp changes after this call, entryDate keeps the older value until prepare runs
        // again.
        entryDate = DateUtils2.formatRfc3339(timestamp)
    }

    companion object {
        fun getDefault(): EmployeeTravelParam = EmployeeTravelParam().apply {
            passKey = "YOUR_PASS_KEY"
            // Read from the login response at the moment getDefault runs.
            employeeId = AppUtils.getLoginResponse().employeeId
            timestamp = DateUtils2.now2()
        }
    }
}
