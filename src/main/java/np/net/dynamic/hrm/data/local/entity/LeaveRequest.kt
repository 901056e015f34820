/*
 * Holds one leave request as a mutable record, keeping each date both as the text it came with and
 * as a Unix value. Two companion factories build it: one copies the fields of a LeaveRequestParam,
 * and the other reads a LeaveResponse and takes the employee id from the login model saved in
 * AppPreferences. Both factories give the record a new random UUID. Both leave leaveRequestId,
 * documentPath, syncedWithServer and syncTimestamp at their defaults. The record exposes remarks
 * as its BaseModel value and a Yes/No text for whether a document path is set.
 */
package np.net.dynamic.hrm.data.local.entity

import app.format.DateUtils2
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.params.LeaveRequestParam
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import java.util.UUID

data class LeaveRequest (
        var leaveRequestId:Long= 0,
        var dateFrom:String= "",
        var dateFromUnix:Long= 0,
        var dateTo:String= "",
        var dateToUnix:Long= 0,
        var employeeId:Int= 0,
        var lan:Double= 0.0,
        var lat:Double= 0.0,
        var locationAddress:String= "",
        var leaveTypeId:Int= 0,
        var messageToEmployee:String= "",
        var remarks:String= "",
        var documentTypeId:Int= 0,
        var documentPath:String= "",
        var syncedWithServer:Boolean= false,
        var syncTimestamp:Long= 0,
        var uuid:String= ""
) : BaseModel,LeaveRequestInterface {


        /**
         * Whitespace counts as empty here, so a documentPath of "   " still gives "No". Only a
         * path with at least one visible character gives "Yes".
         */
        val documentSubmittedPlaceHolder:String
                get() = if(documentPath.isBlank()) "No" else "Yes"

        /**
         * Satisfies BaseModel by handing back the free-text remarks. An empty remarks string
         * therefore gives an empty value.
         */
        override val value: String
                get() = remarks

        companion object{

                /**
                 * Each call draws a fresh UUID, so building twice from the same param gives two
                 * records with different uuids. The param's location field is stored as
                 * locationAddress.
                 */
                fun from(leaveRequestParam:LeaveRequestParam):LeaveRequest{
                        return LeaveRequest(
                                dateFrom = leaveRequestParam.dateFrom,
                                dateFromUnix = leaveRequestParam.dateFromUnix,
                                dateTo = leaveRequestParam.dateTo,
                                dateToUnix = leaveRequestParam.dateToUnix,
                                employeeId = leaveRequestParam.employeeId,
                                lan = leaveRequestParam.lan,
                                lat = leaveRequestParam.lat,
                                locationAddress = leaveRequestParam.location,
                                leaveTypeId = leaveRequestParam.leaveTypeId,
                                messageToEmployee = leaveRequestParam.messageToEmployee,
                                remarks = leaveRequestParam.remarks,
                                documentTypeId = leaveRequestParam.documentTypeId,
                                uuid = UUID.randomUUID().toString()
                        )
                }

                fun from(leaveRequestEntity:LeaveResponse, leaveTypeId:Int) : LeaveRequest{
                        // The Unix fields are computed from the response's date strings with
                        // DateUtils2.parseRfc3339Millis. The original strings are stored unchanged
                        // beside them.
                        val dateFromUnix: Long = DateUtils2.parseRfc3339Millis(leaveRequestEntity.dateFrom)
                        val dateToUnix: Long = DateUtils2.parseRfc3339Millis(leaveRequestEntity.dateTo)
                        // The logged-in user's data is stored in preferences as JSON
                        val loginModelStr: String = AppPreferences().getString("LF.login.model")
                        val loginModel: LoginResponse? = Gson().fromJson(loginModelStr,
                                LoginResponse::class.java)
                        // The employee id comes from the stored login rather than the response.
                        // Coordinates, address, message and document type are fixed at zero or
                        // empty. Without a parsed login model, the method returns an all-default
                        // record with an empty uuid and employeeId 0.
                        if(loginModel!= null){
                                return LeaveRequest(
                                        dateFrom = leaveRequestEntity.dateFrom,
                                        dateFromUnix = dateFromUnix,
                                        dateTo = leaveRequestEntity.dateTo,
                                        dateToUnix = dateToUnix,
                                        employeeId = loginModel.employeeId,
                                        lan = 0.0,
                                        lat = 0.0,
                                        locationAddress = "",
                                        leaveTypeId = leaveTypeId,
                                        messageToEmployee = "",
                                        remarks = leaveRequestEntity.remarks,
                                        documentTypeId = 0,
                                        uuid = UUID.randomUUID().toString()
                                )
                        }else return LeaveRequest()
                }
        }


}
