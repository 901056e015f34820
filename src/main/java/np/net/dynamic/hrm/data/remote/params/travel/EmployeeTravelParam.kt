package np.net.dynamic.hrm.data.remote.params.travel

import app.format.AppUtils
import app.format.DateUtils2
import com.google.gson.annotations.SerializedName as b

data class EmployeeTravelParam(
        @b("DetailsColl") var detailsColl: ArrayList<DetailsColl> = arrayListOf(),
        @b("EmployeeId") var employeeId: Int = 0,
        @b("EntryDate") var entryDate: String = "",
        @b("ItineraryColl") var itineraryColl: ArrayList<ItineraryColl> = arrayListOf(),
        @b("PassKey") var passKey: String = "",
        @b("Details") var details: String = "",
        @b("Project") var project: String = "",
        @b("PurposeOfTrip") var purposeOfTrip: String = "",
        @b("TravelFundingId") var travelFundingId: Int = 0,
        @b("TravelTypeId") var travelTypeId: Int = 0,
        @b("Timestamp") var timestamp: Long = 0
) {
    /**
     * Derives entryDate from timestamp. Call it after the last timestamp change and before
     * sending, or entryDate stays empty or stale.
     */
    fun prepare() {
        entryDate = DateUtils2.formatRfc3339(timestamp)
    }

    companion object {
        /**
         * Sets timestamp but not entryDate, so prepare() is still needed before this is sent.
         */
        fun getDefault(): EmployeeTravelParam = EmployeeTravelParam().apply {
            passKey = "YOUR_PASS_KEY"
            employeeId = AppUtils.getLoginResponse().employeeId
            timestamp = DateUtils2.now2()
        }
    }
}
