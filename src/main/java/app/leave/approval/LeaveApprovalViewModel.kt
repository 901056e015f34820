/*
 * Loads leave approval data and a pending approval count for the approvals screen.
 * loadApprovalWrapper enqueues an approval-type request whose callback receives the repository,
 * the current date range and the page, and returns the repository's LiveData mapped into UI models
 * by LeaveApprovalMapper. fetchPendingApprovalCount runs its request on the IO dispatcher and
 * posts either the server body or a shared fallback response carrying an error message. Exceptions
 * not caught inside that coroutine reach PendingCountErrorHandler, which posts the same fallback
 * object. dateFrom and dateTo should be set before loadApprovalWrapper is called, because their
 * values are read when the request is enqueued.
 */
package app.leave.approval

import timber.log.Timber
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.format.AppUtils
import app.network.retrofit.ApiClient
import app.repository.LeaveApprovalCallback
import app.repository.LeaveApprovalRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalTypeUi
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalWrapperUi
import np.net.dynamic.hrm.data.remote.params.PendingLeaveApprovalCountParam
import np.net.dynamic.hrm.data.remote.params.leave.LeaveApprovalTypeParam
import np.net.dynamic.hrm.data.remote.response.PendingLeaveApprovalCountResponse
import np.net.dynamic.hrm.data.remote.response.leave.LeaveRequestApprovalResponseWrapper
import retrofit2.HttpException

class LeaveApprovalViewModel : ViewModel() {

    /**
     * Created once per view model, so every loadApprovalWrapper call reads and clears the same
     * approvalResult and approvalLiveData.
     */
    val repository: LeaveApprovalRepository = LeaveApprovalRepository()

    var createdTime: Long = 0
    /**
     * dateFrom and dateTo are read once per loadApprovalWrapper call; reassigning them later does
     * not change a request already enqueued.
     */
    internal var dateFrom = ""
    internal var dateTo = ""

    init {
        System.currentTimeMillis()
        createdTime = System.currentTimeMillis()
    }

    /**
     * Loads the leave approval types and then the approval requests for the given page
     * within the dateFrom / dateTo range, mapped to UI models.
     * */
    fun loadApprovalWrapper(pageNumber: Int): LiveData<LeaveRequestApprovalWrapperUi> {
        // Empties the repository's collected result before the new request, so the callback for
        // this page does not start from an earlier page's data.
        repository.approvalResult.clear()
        ApiClient.api.getLeaveApprovalTypes(LeaveApprovalTypeParam.default)
            .enqueue(LeaveApprovalCallback(repository, dateFrom, dateTo, pageNumber))
        // Each call returns a new mapped LiveData over the same source, so observers from earlier
        // calls also receive later pages. The mapper runs on the main thread whenever
        // approvalLiveData changes.
        return Transformations.map(repository.approvalLiveData, LeaveApprovalMapper)
    }

    /**
     * Get pending leave approval count
     * */
    fun fetchPendingApprovalCount(): SingleEventLiveData<PendingLeaveApprovalCountResponse> {
        val data = SingleEventLiveData<PendingLeaveApprovalCountResponse>()
        // Fallback with success false and count "0". The same instance is mutated and posted on
        // every failure path, including by the error handler.
        val response = PendingLeaveApprovalCountResponse(false, "0", "Network call failed.")
        val errorHandler = PendingCountErrorHandler(response, data)
        CoroutineScope(Dispatchers.IO).launch(errorHandler) {
            withContext(Dispatchers.IO) {
                val requestBody = PendingLeaveApprovalCountParam(
                    employeeId = AppUtils.getLoginResponse().employeeId,
                    passKey = "ORGANIZATION_KEY_PLACEHOLDER"
                )
                // Failures raised here or while building the request body are outside the try
                // block, so they go to errorHandler instead.
                val rs = ApiClient.api.getPendingLeaveRequestCount(requestBody)
                try {
                    // For a non-2xx reply, the posted message is the HTTP status message from the
                    // response.
                    if (!rs.isSuccessful) {
                        response.responseMSG = rs.message()
                        data.postValue(response)
                        return@withContext
                    }
                    val body = rs.body()
                    // A successful reply can still have no body, for example a 204. In that case
                    // the fallback is posted instead.
                    if (body == null) {
                        response.responseMSG = "No data received from server."
                        data.postValue(response)
                        return@withContext
                    }
                    data.postValue(body)
                } catch (e: HttpException) {
                    response.responseMSG = "${e.code()} : ${e.message()}"
                    data.postValue(response)
                }
            }
        }
        // Returned before the request completes; its value arrives later through postValue.
        return data
    }

    /**
     * Copies approval types and requests one-to-one in their original order. A null
     * approvedDateTime becomes an empty string; the other fields are copied as they are.
     */
    object LeaveApprovalMapper :
        Function<LeaveRequestApprovalResponseWrapper, LeaveRequestApprovalWrapperUi> {
        override fun apply(input: LeaveRequestApprovalResponseWrapper): LeaveRequestApprovalWrapperUi {
            val uiData = LeaveRequestApprovalWrapperUi()
            input.approvalTypes.forEach {
                uiData.approvalTypes.add(
                    LeaveRequestApprovalTypeUi(name = it.name, id = it.id)
                )
            }

            input.requestList.forEach {
                uiData.approvalRequests.add(
                    LeaveRequestApprovalListUi().apply {
                        approvedByUser = it.approvedByUser
                        approvedDateTime = it.approvedDateTime ?: ""
                        approvedRemarks = it.approvedRemarks
                        approvedType = it.approvedType
                        leaveDuration = it.leaveDuration
                        leavePeriod = it.leavePeriod
                        leaveHours = it.leaveHours
                        branch = it.branch
                        dateFrom = it.dateFrom
                        dateFromBS = it.dateFromBS
                        dateTo = it.dateTo
                        dateToBS = it.dateToBS
                        department = it.department
                        designation = it.designation
                        empCode = it.empCode
                        leaveRequestId = it.leaveRequestId
                        leaveType = it.leaveType
                        name = it.name
                        remarks = it.remarks
                        requestDateTime = it.requestDateTime
                        requestLocation = it.requestLocation
                        sNo = it.sNo
                        totalDays = it.totalDays
                        attachedDocuments = it.attachedDocuments
                    }
                )
            }

            return uiData
        }

    }

    class PendingCountErrorHandler(
        private val response: PendingLeaveApprovalCountResponse,
        private val data: SingleEventLiveData<PendingLeaveApprovalCountResponse>,
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        /**
         * postValue is safe to call from the IO thread where the exception surfaces. If
         * localizedMessage is null, the template produces the text "null".
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, " <- in getPendingApprovalCount()")
            response.responseMSG = "${exception.localizedMessage}"
            data.postValue(response)
        }
    }
}
