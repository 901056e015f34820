/*
 * Walks the day indexes the view model gives for forDate, skips any day with no saved row, and
 * sends one request per remaining day in order. Each call of execute ends in exactly one post to
 * liveData, success or failure.
 */
package app.monthlyexpenses.claim

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Sends the documents of every saved day of the month to Employee/MExpDocuments: the part
 * jsonData (PutMExpDocumentsParam) with one part a file, or jsonData alone for a day without
 * files. Posts the last reply, or the first failure.
 */
class SubmitDocumentsLauncher(
    private val viewModel: MonthlyExpensesClaimViewModel,
    private val forDate: DateKojo,
    private val liveData: MutableLiveData<ResponseWrapper<PutMExpDocumentsResponse>>
) {
    suspend fun execute() {
        try {
            var reply: PutMExpDocumentsResponse? = null
            for (day in viewModel.loadIndexes(forDate)) {
                // A day whose uuid has no row in monthlyExpensesDao is skipped and sends nothing.
                if (viewModel.database.monthlyExpensesDao().get(day.uuid) == null) continue
                val param = PutMExpDocumentsParam(viewModel.employeeId, day.uuid, "YOUR_PASS_KEY")
                val jsonData = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(param))
                val files = day.documentList.map { File(it) }
                // Without documents only jsonData goes out, through putMExpDocument.
                val response = if (files.isEmpty()) {
                    viewModel.getApiEndpoints().putMExpDocument(jsonData)
                } else {
                    // parts file01, file02, ... as in the other uploads
                    viewModel.getApiEndpoints().putMExpDocuments(jsonData, files.mapIndexed { index, file ->
                        MultipartBody.Part.createFormData(
                            String.format("file%02d", index + 1), file.name,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        )
                    })
                }
                // An HTTP error, a missing body or an isSuccess other than true stops the loop.
                // The server's responseMsg is posted when present, else the HTTP message. Days
                // sent before this one stay sent.
                if (!response.isSuccessful || response.body()?.isSuccess != true) {
                    liveData.postValue(ResponseWrapper.prepareFailure(response.body()?.responseMsg ?: response.message()))
                    return
                }
                reply = response.body()
            }
            // Carries the body of the last day sent; with no saved day it is null.
            liveData.postValue(ResponseWrapper.prepareSuccess(reply))
        } catch (e: Exception) {
            // Network failures, unreadable files and other exceptions end the run with their
            // message, or with the exception's text when it has none.
            liveData.postValue(ResponseWrapper.prepareFailure(e.localizedMessage ?: e.toString()))
        }
    }
}
