/*
 * Sends one attendance record and its unsynced remarks to the server as a multipart request on a
 * background thread. It loads the remarks, builds a JSON body and an optional image part, stores
 * both on the service, and stamps the record with the service's syncTimestamp. It then enqueues
 * the call with the service's uploadCallback, which receives the response.
 */
package app.sync.tasks

import org.jetbrains.anko.AnkoAsyncContext
import app.network.retrofit.ApiClient
import app.repository.RemarksDaoProvider
import com.google.gson.Gson
import java.io.File
import np.net.dynamic.hrm.data.local.dao.RemarksDao
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.remote.AttendanceParam
import np.net.dynamic.hrm.service.AttendanceSyncService
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AttendanceUploadAction(private val service : AttendanceSyncService, private val attendance : Attendance) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<*>) {
        val remarksDao : RemarksDao by lazy(RemarksDaoProvider)

        val attendanceUuid = attendance.attendanceUuid
        // Remarks are matched by the attendance's UUID, and only unsynced ones are loaded; the
        // list is kept on the service next to the request body.
        service.lastSyncRemarksList = remarksDao.getAllUnSynced(attendanceUuid)

        val param = AttendanceParam.prepareMultipleRemarks(attendance, service.lastSyncRemarksList)

        service.requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(param))

        // The image part is built only while syncTimestamp is still 0. A blank file name gives a
        // null part, so no image is sent; neither does an entry that was sent before.
        service.filePart = null
        if(attendance.syncTimestamp == 0L){
            val attendanceImageFile = File(attendance.attendanceImage)
            val fileName = attendanceImageFile.name
            service.filePart = if(fileName.isBlank()) null else {
                MultipartBody.Part.createFormData("file01", attendanceImageFile.name, RequestBody.create(MediaType.parse("multipart/form-data"), attendanceImageFile))
            }
        }

        // The stamp is written only after the image check has read the old value; if it were set
        // first, a non-zero service timestamp would keep the image from ever being sent.
        attendance.syncTimestamp = service.syncTimestamp

        // requestBody was assigned just above, so the !! holds; a null filePart sends the call
        // without an image part.
        ApiClient.api.putAttendance(
            service.requestBody!!,
            service.filePart
        ).enqueue(service.uploadCallback)
    }
}
