package app.sync.tasks

import app.network.retrofit.ApiClient
import app.repository.RemarksRepository.RemarksDaoProvider
import java.io.File
import np.net.dynamic.hrm.data.local.dao.RemarksDao
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.remote.AttendanceParam
import np.net.dynamic.hrm.service.AttendanceSyncService
import x.b0_2
import x.v_2
import x.w_2

class AttendanceUploadAction(private val service : AttendanceSyncService, private val attendance : Attendance) : (z.b.a.a<*>) -> Unit {

    override fun invoke(p1: z.b.a.a<*>) {
        val remarksDao : RemarksDao by q.u.a.b.a(RemarksDaoProvider.INSTANCE)

        val attendanceUuid = attendance.attendanceUuid
        // The unsynced remarks are kept on the service, and that same list goes into the JSON
        // payload below.
        service.lastSyncRemarksList = remarksDao.getAllUnSynced(attendanceUuid)

        val param = AttendanceParam.prepareMultipleRemarks(attendance, service.lastSyncRemarksList)

        service.jsonData = b0_2.create(v_2.b("application/json"), r.d.d.j().a(param))

        // The image part is built only while syncTimestamp is still 0. A blank file name gives a
        // null part, so no image is sent.
        if(attendance.syncTimestamp == 0L){
            val attendanceImageFile = File(attendance.attendanceImage)
            val fileName = attendanceImageFile.name
            service.callFactory = if(fileName.isBlank()) null else {
                w_2.b.a("file01", attendanceImageFile.name, b0_2.create(v_2.b("multipart/form-data"), attendanceImageFile))
            }
        }

        // This must follow the zero check above. Stamping earlier would always skip the image
        // part.
        attendance.syncTimestamp = service.currentTimestamp.value

        ApiClient.endpoints().putAttendance(
            service.jsonData,
            service.callFactory
        ).enqueue(service.uploadCallback)
    }
}
