/*
 * Runs as an Anko async block that publishes the current punch state to the view model's
 * attendanceStatus. It posts -1 first, then maps the status in the stored login model: pending
 * gives 0, in gives 1, and complete, any other value or a missing model give 3. A database query
 * for today's date and the view model's employee id is made on the same thread before the mapping.
 */
package app.attendance.sync

import app.format.DateUtils2
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.remote.LoginResponse
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

class StatusQueryAction(private val viewModel: AttendanceViewModel) : (AsyncContext<AttendanceViewModel>) -> Unit {
    override fun invoke(receiver: AsyncContext<AttendanceViewModel>) {
        // Observers see -1 before the final code arrives.
        viewModel.attendanceStatus.postValue(-1)
        val loginResponse = Gson().fromJson(
            AppPreferences().getString("LF.login.model"),
            LoginResponse::class.java
        )
        val date = DateUtils2.formatNow()
        AppDatabase.database.attendance().query(
            date,
            viewModel.employeeId
        )
        if(loginResponse?.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_PENDING){
            viewModel.attendanceStatus.postValue(0)
        }
        else if(loginResponse?.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_IN){
            viewModel.attendanceStatus.postValue(1)
        }else if(loginResponse?.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_COMPLETE){
            viewModel.attendanceStatus.postValue(3)
        }else{
            viewModel.attendanceStatus.postValue(3)
        }
    }
}
