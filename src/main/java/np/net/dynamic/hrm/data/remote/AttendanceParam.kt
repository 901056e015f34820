/*
 * Builds the attendance request body that Gson serializes under the names in SerializedName from a
 * locally stored Attendance record. prepareFrom copies the record's type, coordinates, address,
 * remarks and UUID, and formats both timestamps as RFC 3339 strings. prepareMultipleRemarks wraps
 * it and then attaches a remarks list.
 */
package np.net.dynamic.hrm.data.remote

import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import com.google.gson.annotations.SerializedName

data class AttendanceParam(
        @SerializedName("EmployeeId") var employeeId: Int = 0,
        @SerializedName("InOutMode") var inOutMode: Int = 0,
        @SerializedName("Lan") var lan: Double = 0.0,
        @SerializedName("Lat") var lat: Double = 0.0,
        @SerializedName("NerestLocation") var nearestLocation: String = "",
        @SerializedName("PassKey") var passKey: String = "",
        @SerializedName("PunchDateTime") var punchDateTime: String = "",
        @SerializedName("PunchSyncTime") var punchSyncTime: String = "",
        @SerializedName("Remarks") var remarks: String = "",
        @SerializedName("AttendanceUuid") var attendanceUuid: String = "",
        @SerializedName("RemarksList") var remarksList: List<Remarks> = mutableListOf()
) {
    companion object {
        fun prepareFrom(model: Attendance): AttendanceParam {

            val employeeId = model.employeeId.toInt()
            val punchDateTime = DateUtils2.formatRfc3339(model.timestamp)
            // The sync time is stamped when the param is built, not when the attendance was
            // recorded, so a record sent later carries a sync time after its punch time.
            val punchSyncTime = DateUtils2.formatRfc3339(DateUtils2.now2())

            val inOutMode: Int = model.attendanceType
            val lon: Double = model.attendanceLongitude
            val lat: Double = model.attendanceLatitude
            val remarks = model.remarks
            val nearestLocation = model.attendanceLocationAddress

            var attendanceUuid = model.attendanceUuid

            // The constructor is called positionally, so the longitude goes into the lan slot.
            // remarksList is not passed and keeps its empty default.
            return AttendanceParam(employeeId, inOutMode, lon, lat, nearestLocation, "YOUR_PASS_KEY", punchDateTime, punchSyncTime, remarks, attendanceUuid)
        }

        fun prepareMultipleRemarks(model: Attendance, remarks: List<Remarks>): AttendanceParam {
            // Builds the ordinary param first, then replaces its default empty remarksList with
            // the given list.
            val param = prepareFrom(model);
            param.remarksList = remarks
            return param
        }
    }
}
