/*
 * Builds the Gson-serialized leave request body, with each property sent under the server key in
 * its SerializedName. getDefault fills the employee id from the stored login JSON, and the
 * coordinates and address from the stored location JSON. prepare and from both start from that
 * default and copy in the leave-specific fields, from another LeaveRequestParam or from a local
 * LeaveRequest entity. If either stored JSON parses to null, the default is a bare instance: id 0
 * and empty location.
 */
package np.net.dynamic.hrm.data.remote.params

import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.LoginResponse
import app.format.DateUtils2
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The defaults are what a bare instance sends: empty dates, 0 ids and coordinates, duration 1,
 * period 3, hours 1. prepare and from never change the last three.
 */
data class LeaveRequestParam(
    @SerializedName("DateFrom")
    var dateFrom: String = "",

    @SerializedName("DateFromUnix")
    var dateFromUnix: Long = 0L,

    @SerializedName("DateTo")
    var dateTo: String = "",

    @SerializedName("DateToUnix")
    var dateToUnix: Long = 0L,

    // Login
    @SerializedName("EmployeeId")
    var employeeId: Int = 0,

    @SerializedName("Lan")
    var lan: Double = 0.0,

    @SerializedName("Lat")
    var lat: Double = 0.0,

    @SerializedName("Location")
    var location: String = "",

    @SerializedName("LeaveTypeId")
    var leaveTypeId: Int = 0,

    @SerializedName("MessageToEmployee")
    var messageToEmployee: String = "",

    @SerializedName("PassKey")
    var passKey: String = "",

    @SerializedName("Remarks")
    var remarks: String = "",

    // Static
    @SerializedName("LeaveDuration")
    var leaveDuration: Int = 1,

    @SerializedName("LeavePeriod")
    var leavePeriod: Int = 3,

    @SerializedName("LeaveHours")
    var leaveHours: Int = 1,

    @SerializedName("DocumentTypeId")
    var documentTypeId: Int = 0

) {

    companion object {

        /**
         * Reads AppPreferences and parses JSON with a new Gson on every call, so the result
         * reflects whatever login and location are stored at that moment.
         */
        fun getDefault(): LeaveRequestParam {

            val login = Gson().fromJson(AppPreferences().getString("LF.login.model"), LoginResponse::class.java)

            if (login != null) {

                val storedLocation =
                    Gson().fromJson(AppPreferences().getString("LW.object"), LocationWrapper::class.java)

                // The login alone is not enough: without a stored location this falls through to
                // the bare instance, so employeeId also stays 0.
                if (storedLocation != null) {
                    return LeaveRequestParam(
                        employeeId = login.employeeId,
                        lan = storedLocation.longitude,
                        lat = storedLocation.latitude,
                        location = storedLocation.locationAddress,
                        leaveTypeId = 0,
                        passKey = "PASS_KEY_PLACEHOLDER"
                    )
                }

            }


            return LeaveRequestParam()

        }


        /**
         * The dates come from the input's Unix fields, formatted by DateUtils2.formatRfc3339,
         * while dateFromUnix and dateToUnix in the result stay 0. The input's location string
         * replaces the stored address even when it is empty, but lat and lan keep the stored
         * coordinates.
         */
        fun prepare(leaveRequestParam: LeaveRequestParam): LeaveRequestParam {

            return getDefault().apply {
                leaveTypeId = leaveRequestParam.leaveTypeId
                dateFrom = DateUtils2.formatRfc3339(leaveRequestParam.dateFromUnix)
                dateTo = DateUtils2.formatRfc3339(leaveRequestParam.dateToUnix)
                messageToEmployee = leaveRequestParam.messageToEmployee
                remarks = leaveRequestParam.remarks
                documentTypeId = leaveRequestParam.documentTypeId
                location = leaveRequestParam.location
            }

        }


        /**
         * Unlike prepare, the entity's dateFrom and dateTo strings are copied unformatted, and
         * location keeps the stored address.
         */
        fun from(leaveRequestEntity: LeaveRequest): LeaveRequestParam {
            return getDefault().apply {
                this.dateFrom = leaveRequestEntity.dateFrom
                this.dateTo = leaveRequestEntity.dateTo
                this.messageToEmployee = leaveRequestEntity.messageToEmployee
                this.remarks = leaveRequestEntity.remarks
                this.documentTypeId = leaveRequestEntity.documentTypeId
                this.leaveTypeId = leaveRequestEntity.leaveTypeId
            }
        }

    }

}
