/*
 * Holds one attendance log row as Gson maps it: the day's dates, in and out times and locations,
 * and period totals. correctInOutLocation changes the object in place and fills empty locations.
 * hasValidInOutLocation only tests for null, so after correctInOutLocation has run it returns
 * true. getDefault gives a row with every field at its constructor default.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName

data class AttendanceLogResponse(
    @SerializedName("Attendance")
    var attendance: String = "",
    @SerializedName("DateAD")
    var dateAD: String = "",
    @SerializedName("DateBS")
    var dateBS: String = "",
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,
    @SerializedName("InLocation")
    var inLocation: String? = "",
    @SerializedName("InTime")
    var inTime: String? = "",
    @SerializedName("OutLocation")
    var outLocation: String? = "",
    @SerializedName("OutTime")
    var outTime: String? = "",
    @SerializedName("Remarks")
    var remarks: String = "",
    @SerializedName("SNO")
    var sNO: Int = 0,
    @SerializedName("TotalAbsent")
    var totalAbsent: Int = 0,
    @SerializedName("TotalDays")
    var totalDays: Int = 0,
    @SerializedName("TotalHoliday")
    var totalHoliday: Int = 0,
    @SerializedName("TotalLeave")
    var totalLeave: Int = 0,
    @SerializedName("TotalPresent")
    var totalPresent: Int = 0,
    @SerializedName("TotalWeekEnd")
    var totalWeekEnd: Int = 0
) {
    // Replaces a missing or blank location with "-"
    fun correctInOutLocation() {
        // let reads the current value into it once. The check below then tests that value and
        // writes back to the property.
        inLocation.let {
            // An empty string, or one of only spaces such as "  ", is replaced just like null.
            if (it == null || it.isBlank()) {
                inLocation = "-"
            }
        }
        outLocation.let {
            if (it == null || it.isBlank()) {
                outLocation = "-"
            }
        }
    }

    fun hasValidInOutLocation(): Boolean {
        // Only null counts as invalid here. A blank location such as "" still passes.
        return this.inLocation != null && this.outLocation != null
    }

    fun hasInValidInOutLocation(): Boolean {
        // This is the negation of hasValidInOutLocation, so it is true when at least one location
        // is null.
        return this.hasValidInOutLocation().not()
    }


    companion object {
        /**
         * The strings are "" (the locations too, not "-") and every count and id is 0.
         */
        fun getDefault(): AttendanceLogResponse {
            return AttendanceLogResponse()
        }
    }
}
