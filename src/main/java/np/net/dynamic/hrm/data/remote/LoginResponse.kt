/*
 * Holds the login profile returned by the server, with JSON keys mapped through Gson annotations,
 * and a copy of it is kept in app preferences under "LF.login.model". The companion reads that
 * stored copy, changes its attendance status and writes it back. The validity checks use the same
 * stored key rather than this instance's fields while preferences are initialised.
 */
package np.net.dynamic.hrm.data.remote

import app.format.AppUtils
import app.log.AppLog
import app.session.prefs.AppPreferences
import app.session.prefs.SessionHelper

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName


data class LoginResponse(
        @SerializedName("Address")
        var address: String = "",
        @SerializedName("Branch")
        var branch: String = "",
        @SerializedName("Department")
        var department: String = "",
        @SerializedName("HOD")
        var hod: String = "",
        @SerializedName("Designation")
        var designation: String = "",
        @SerializedName("EmailId")
        var emailId: String = "",
        @SerializedName("EmpCode")
        var empCode: String = "",
        @SerializedName("EmployeeId")
        var employeeId: Int = 0,
        @SerializedName("EnrollNumber")
        var enrollNumber: Int = 0,
        @SerializedName("Grade")
        var grade: String? = "",
        @SerializedName("AttendanceStatus")
        var attendanceStatus: Int = -1,
        @SerializedName("IsSuccess")
        var isSuccess: Boolean = false,
        @SerializedName("Name")
        var name: String = "",
        @SerializedName("OfficeContactNo")
        var officeContactNo: String = "",
        @SerializedName("PersonalContactNo")
        var personalContactNo: String = "",
        @SerializedName("PhotoPath")
        var photoPath: String = "",
        @SerializedName("ActiveSelfi")
        var activeSelfi: Boolean = false,
        @SerializedName("NeedRemarks")
        var needRemarks: Boolean = false,
        @SerializedName("IsSuperVisor")
        var isSuperVisor: Boolean = false,
        @SerializedName("AllowAttendance")
        var allowAttendance: Boolean = false,
        @SerializedName("ResponseMSG")
        var responseMSG: String = "",
        @SerializedName("UUID")
        var uuid: String = SessionHelper.getClientIdentifier(),
        @SerializedName("HeadQuarter")
        var headQuarter: String = "",
        @SerializedName("SuperVisor1")
        var superVisor1: String = "",
        @SerializedName("SuperVisor2")
        var superVisor2: String = "",
        @SerializedName("SuperVisor3")
        var superVisor3: String = "",
        @SerializedName("CompanyName")
        var companyName: String = ""
) {
    companion object {
        fun updateAttendanceStatus(status: Int) {
            val sharedPreferences = AppPreferences()
            // If no usable JSON is stored, this yields null and the update is skipped quietly;
            // every other stored field is written back unchanged.
            val loginModel = Gson().fromJson(
                    sharedPreferences.getString("LF.login.model"),
                    LoginResponse::class.java
            )
            loginModel?.attendanceStatus = status
            loginModel?.let {
                AppPreferences().putObject("LF.login.model", it)
                AppLog.d("updated login response -> new status $status.")
            }

        }
    }

    // Drops two trailing segments from the base URL and appends photoPath with no separator, so
    // "x/api/v1" becomes "x", but "x/api/v1/" becomes "x/api" because the trailing slash uses up
    // one cut. Each read also logs the built URL.
    val fullPhotoPath: String
        get() = "${AppUtils.getBaseUrl().substringBeforeLast("/").substringBeforeLast("/")}$photoPath".also {
                    AppLog.d(it) }

    // The attendanceStatus default of -1 matches none of these values.
    object Status {
        const val STATUS_ATTENDANCE_PENDING = 0
        const val STATUS_ATTENDANCE_IN = 1
        const val STATUS_ATTENDANCE_COMPLETE = 2
    }

    // True exactly when isValidUser is false.
    fun needsReLogin(): Boolean {
        return isInvalidUser()
    }

    fun isInvalidUser(): Boolean {
        return !isValidUser()
    }

    // Without initialised preferences, a positive employee id counts as a valid user.
    fun isValidUser(): Boolean {
        // While preferences are initialised, the result depends only on whether any login model is
        // stored, not on this instance's employeeId.
        return AppPreferences.sharedPreferences?.run {
            AppPreferences().contains(
                    "LF.login.model"
            )
        }
                ?: return employeeId > 0
    }
}
