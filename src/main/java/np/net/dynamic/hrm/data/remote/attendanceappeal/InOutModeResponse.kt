/*
 * Gson-parsed item pairing an attendance in/out mode id with its name.
 */
package np.net.dynamic.hrm.data.remote.attendanceappeal

import com.google.gson.annotations.SerializedName

data class InOutModeResponse(

	@SerializedName("AttendanceInOutModeId")
	var attendanceInOutModeId: Int=0,

	@SerializedName("Name")
	var name: String=""
)
