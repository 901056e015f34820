/*
 * Records attendance punches locally and, when the stored connection flag is set, uploads them
 * with their unsynced remarks; it also fetches the last punch from the server. saveAttendance
 * reads the stored login model to pick the step: a pending status inserts a punch and moves the
 * status to in, an in status inserts a punch and moves it to complete, and anything else inserts
 * nothing. Results reach observers through LiveData: a per-call status holder, responseLiveData
 * for upload outcomes filled by AttendanceUploadCallback, and the holder returned by
 * fetchLastPunch.
 */
package app.attendance.sync

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.log.AppLog
import app.repository.RemarksRepository
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.kojo.LastPunchPoko
import np.net.dynamic.hrm.data.remote.AttendanceParam
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LastPunchParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.LastPunchResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync
import retrofit2.Response
import java.io.File
import java.io.IOException

class AttendanceViewModel : BaseViewModel() {

    /**
     * Parsed once, on first access, from the stored login model; a missing model or employee id
     * gives 0.
     */
    val employeeId : Long by lazy {
        Gson().fromJson(AppPreferences().getString("LF.login.model"), LoginResponse::class.java).let {
            it?.employeeId?.toLong() ?: 0L
        }
    }

    /**
     * StatusQueryAction posts -1 here first, then 0 for pending, 1 for in, and 3 for any other
     * state.
     */
    val attendanceStatus = MutableLiveData<Int>()

    /**
     * Returns at once; the holder is filled later from a background thread. It gets 1 after the
     * first punch, 2 after the second, or 3 when nothing is saved, including when no login model
     * is stored. The remark is linked to the attendance and saved only after a punch was inserted.
     */
    fun saveAttendance(attendance: Attendance, remarks: Remarks): MutableLiveData<Int> {
        val status = MutableLiveData<Int>()
        doAsync {
            val loginResponse = Gson().fromJson(
                AppPreferences().getString("LF.login.model"),
                LoginResponse::class.java
            )
            loginResponse?.let {
                val database = AppDatabase.database
                when {
                    it.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_PENDING -> {
                        // The insert returns the new row id, which becomes the attendance id.
                        attendance.attendanceId = database.attendance().insert(attendance).toInt()
                        LoginResponse.updateAttendanceStatus(LoginResponse.Status.STATUS_ATTENDANCE_IN)
                        status.postValue(1)
                    }
                    it.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_IN -> {
                        attendance.attendanceId = database.attendance().insert(attendance).toInt()
                        LoginResponse.updateAttendanceStatus(LoginResponse.Status.STATUS_ATTENDANCE_COMPLETE)
                        status.postValue(2)
                    }
                    // return@let leaves only the let block, so no remark is saved and no upload
                    // starts; let still yields a non-null Unit, so the run fallback below does not
                    // fire.
                    it.attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_COMPLETE -> {
                        status.postValue(3)
                        return@let
                    }
                    else -> {
                        status.postValue(3)
                        return@let
                    }
                }
                remarks.attendanceUuid = attendance.attendanceUuid
                val remarksRepository = RemarksRepository()
                remarksRepository.insertRemarks(remarks)
                // Without the connection flag, the punch and remark stay local and a failure
                // message asks the user to sync by hand later.
                if (!AppPreferences().getBoolean("KICTN.key_is_connected_")) {
                    responseLiveData.postValue(
                        ResponseWrapper.prepareFailure(
                            "WiFi / Data is currently unavailable, you have to sync attendance manually later."
                        )
                    )
                } else {
                    doAsync {
                        // The upload runs on a further background thread after a 500 ms pause. It
                        // then collects all unsynced remarks for this attendance uuid, so remarks
                        // left from earlier offline saves go out in the same request.
                        Thread.sleep(500)
                        fun updateLocalRemarks() {
                            val remarkList = remarksRepository.getAllUnSynced(attendance.attendanceUuid)
                            val attendanceModel = AttendanceParam.prepareMultipleRemarks(attendance, remarkList)
                            val requestJson = RequestBody.create(
                                MediaType.parse("application/json"), Gson().toJson(
                                    attendanceModel
                                )
                            )
                            // The JSON body and the file part are also kept in jsonData and
                            // filePart.
                            jsonData = requestJson
                            val attendanceImageFile = File(attendance.attendanceImage)
                            var requestFilePart: MultipartBody.Part? = null
                            // A blank file name sends the request with no file part; otherwise the
                            // image goes as form field file01 under its own file name.
                            if (attendanceImageFile.name.isBlank()) {
                                requestFilePart = null
                            } else {
                                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attendanceImageFile)
                                val fileParam = "file01"
                                requestFilePart = MultipartBody.Part.createFormData(fileParam, attendanceImageFile.name, requestBody)
                            }
                            filePart = requestFilePart
                            val call = getApiEndpoints().putAttendance(requestJson, requestFilePart)
                            // The callback gets the same remark list that was sent, so only those
                            // remarks are marked synced on success.
                            call.enqueue(AttendanceUploadCallback(this@AttendanceViewModel, attendance, remarkList))
                        }
                        if (attendance?.attendanceUuid != null) {
                            updateLocalRemarks()
                        }
                    }
                }
            } ?: run {
                AppLog.i("Logged in user is NULL.")
                status.postValue(3)
            }
        }
        return status
    }

    /**
     * Written by AttendanceUploadCallback and by the offline branch of saveAttendance.
     */
    val responseLiveData = MutableLiveData<ResponseWrapper<CommonResponse>>()
    /**
     * lateinit: reading it before saveAttendance has built a request throws.
     */
    lateinit var jsonData : RequestBody
    var filePart : MultipartBody.Part? = null
    private var attendanceId = 0L

    private fun <T> errorResponse(message: String): ResponseWrapper<T> {
        return ResponseWrapper.prepareFailure(message)
    }
    /**
     * Each call returns a new holder filled from the enqueued request's callback. On success the
     * response is saved to preferences and its attendance status becomes the stored login status.
     * A later saveAttendance or StatusQueryAction then decides from the server's state.
     */
    fun fetchLastPunch() : MutableLiveData<ResponseWrapper<LastPunchPoko>>{
        val lastPunch = MutableLiveData<ResponseWrapper<LastPunchPoko>>()
        getApiEndpoints().getLastPunchDateTime(LastPunchParam.getDefault())
            .enqueue(
                object : ErrorHandlingAdapter.DynamicCallback<LastPunchResponse> {
                    override fun clientError(response: Response<*>?) {
                        lastPunch.postValue(errorResponse<LastPunchPoko>("CODE: ${response?.code()}. Cannot complete current action."))
                    }

                    override fun networkError(error: IOException?) {
                        // A message containing "Unable to resolve" is replaced with a plain
                        // no-connection text.
                        var message = (error?.localizedMessage ?: "Unexpected error.").let {
                            if (it.contains("Unable to resolve")) {
                                "Internet connection unavailable."
                            } else it
                        }
                        lastPunch.postValue(errorResponse<LastPunchPoko>("CODE: ${message}. This is a server error."))
                    }

                    override fun serverError(response: Response<*>?) {
                        lastPunch.postValue(errorResponse<LastPunchPoko>("CODE: ${response?.code()}. A network error occurred."))
                    }

                    override fun success(response: Response<LastPunchResponse>?) {
                        val data = response?.body()
                        data?.apply {
                            data.saveToPreference()
                            LoginResponse.updateAttendanceStatus(data.attendanceStatus)
                            lastPunch.postValue(ResponseWrapper.prepareSuccess(LastPunchPoko.from(data)))
                        } ?: run {
                            lastPunch.postValue(errorResponse<LastPunchPoko>("Response is null."))
                        }
                    }

                    override fun unauthenticated(response: Response<*>?) {
                        lastPunch.postValue(errorResponse<LastPunchPoko>("CODE: ${response?.code()}. Authentication error occurred."))
                    }

                    override fun unexpectedError(error: Throwable?) {
                        lastPunch.postValue(
                            errorResponse<LastPunchPoko>(
                                error?.localizedMessage ?: "Unexpected error."
                            )
                        )
                    }
                }
            )
        return lastPunch
    }

}
