/*
 * Declares the Retrofit service for the HR backend. Each method binds one relative path to an HTTP
 * verb, a request body and a response type, and Retrofit builds the implementation from these
 * annotations. Most paths sit under Employee/ and a few under wallet/. Reads are sent as POST with
 * a body, writes as PUT, and four multipart methods send a jsonData part, with file parts on two
 * of them. Results come back in three shapes: a plain Call that the caller executes or enqueues, a
 * DynamicCall from ErrorHandlingAdapter, or, for suspend functions, a Response awaited inside a
 * coroutine.
 */
package np.net.dynamic.hrm.network

import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.ErrorHandlingAdapter.DynamicCall
import np.net.dynamic.hrm.data.remote.BasicParam
import np.net.dynamic.hrm.data.remote.LoginParam
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealParam
import np.net.dynamic.hrm.data.remote.attendanceappeal.AttendanceAppealResponse
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeParam
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeResponse
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalParam
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.AttendanceAppealApprovalResponse
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.ConfirmAttendanceAppealApprovalParam
import np.net.dynamic.hrm.data.remote.attendanceappealapproval.ConfirmAttendanceAppealApprovalResponse
import np.net.dynamic.hrm.data.remote.attendanceappeallist.AttendanceAppealItemParam
import np.net.dynamic.hrm.data.remote.attendanceappeallist.AttendanceAppealItemResponse
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.MonthlyExpensesClaimParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.MonthlyExpensesClaimResponse
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesParam
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesResponse
import np.net.dynamic.hrm.data.remote.params.AccountStatementParam
import np.net.dynamic.hrm.data.remote.params.AttendanceLogParam
import np.net.dynamic.hrm.data.remote.params.SyneFenParam
import np.net.dynamic.hrm.data.remote.params.ChangePasswordParam
import np.net.dynamic.hrm.data.remote.params.EmployeeAdvanceParam
import np.net.dynamic.hrm.data.remote.params.EmployeeListParam
import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams
import np.net.dynamic.hrm.data.remote.params.ExpenseCategoryParam
import np.net.dynamic.hrm.data.remote.params.FeatureListParam
import np.net.dynamic.hrm.data.remote.params.GetLeaveBalanceParam
import np.net.dynamic.hrm.data.remote.params.GpsLogParam
import np.net.dynamic.hrm.data.remote.params.GpsUpdateIntervalParam
import np.net.dynamic.hrm.data.remote.params.GrievanceParam
import np.net.dynamic.hrm.data.remote.params.GrievanceTypesParam
import np.net.dynamic.hrm.data.remote.params.GrievanceUserListParam
import np.net.dynamic.hrm.data.remote.params.LastPunchParam
import np.net.dynamic.hrm.data.remote.params.LeaveTypeParam
import np.net.dynamic.hrm.data.remote.params.LoanDetailParam
import np.net.dynamic.hrm.data.remote.params.NoticeListParam
import np.net.dynamic.hrm.data.remote.params.NotificationLogParam
import np.net.dynamic.hrm.data.remote.params.NotificationLogUnreadCountParam
import np.net.dynamic.hrm.data.remote.params.NotificationReadStatusParam
import np.net.dynamic.hrm.data.remote.params.PaySlipParam
import np.net.dynamic.hrm.data.remote.params.PendingLeaveApprovalCountParam
import np.net.dynamic.hrm.data.remote.params.asset.AssetCategoryParam
import np.net.dynamic.hrm.data.remote.params.leave.LeaveApprovalTypeParam
import np.net.dynamic.hrm.data.remote.params.leave.LeaveRequestForApprovalParam
import np.net.dynamic.hrm.data.remote.params.leave.PutLeaveApprovalParam
import np.net.dynamic.hrm.data.remote.params.log.AppAttendanceLogParam
import np.net.dynamic.hrm.data.remote.params.travel.EmployeeTravelParam
import np.net.dynamic.hrm.data.remote.params.wallet.PaymentGatewayParam
import np.net.dynamic.hrm.data.remote.params.wallet.PutPaymentConfirmParam
import np.net.dynamic.hrm.data.remote.params.wallet.PutPaymentParam
import np.net.dynamic.hrm.data.remote.response.AccountStatementResponse
import np.net.dynamic.hrm.data.remote.response.AttendanceLogResponse
import np.net.dynamic.hrm.data.remote.response.SyneFenNew
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.DocumentTypeResponse
import np.net.dynamic.hrm.data.remote.response.EmployeeListResponse
import np.net.dynamic.hrm.data.remote.response.EmployeePostGPSResponse
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse
import np.net.dynamic.hrm.data.remote.response.GetUserListResponse
import np.net.dynamic.hrm.data.remote.response.GpsLogResponse
import np.net.dynamic.hrm.data.remote.response.GpsUpdateIntervalResponse
import np.net.dynamic.hrm.data.remote.response.GrievanceResponse
import np.net.dynamic.hrm.data.remote.response.GrievanceTypeResponse
import np.net.dynamic.hrm.data.remote.response.LastPunchResponse
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import np.net.dynamic.hrm.data.remote.response.LeaveTypeResponse
import np.net.dynamic.hrm.data.remote.response.NotificationLogResponse
import np.net.dynamic.hrm.data.remote.response.NotificationLogUnreadCountResponse
import np.net.dynamic.hrm.data.remote.response.NotificationReadStatusResponse
import np.net.dynamic.hrm.data.remote.response.PaySlipResponse
import np.net.dynamic.hrm.data.remote.response.PendingLeaveApprovalCountResponse
import np.net.dynamic.hrm.data.remote.response.TravelFundingTypeResponse
import np.net.dynamic.hrm.data.remote.response.TravelTypeResponse
import np.net.dynamic.hrm.data.remote.response.advance.EmployeeAdvanceResponse
import np.net.dynamic.hrm.data.remote.response.asset.AssetCategoryResponse
import np.net.dynamic.hrm.data.remote.response.asset.AssetResponse
import np.net.dynamic.hrm.data.remote.response.expense.ExpenseClaimParam
import np.net.dynamic.hrm.data.remote.response.leave.LeaveApprovalTypeResponse
import np.net.dynamic.hrm.data.remote.response.leave.LeaveRequestForApprovalResponse
import np.net.dynamic.hrm.data.remote.response.leave.PutLeaveApprovalResponse
import np.net.dynamic.hrm.data.remote.response.loan.LoanDetailResponse
import np.net.dynamic.hrm.data.remote.response.log.AppAttendanceLogResponse
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponse
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentConfirmResponse
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * No path starts with a slash, so Retrofit resolves each one against the base URL and keeps any
 * path segments that the base URL already ends with. DynamicCall return types only work when the
 * matching call adapter factory is added to the Retrofit builder.
 */
interface ApiEndpoints {
    
    /**
     * A plain Call does not treat a non-2xx reply as a failure, so the caller must check the
     * returned Response before reading LoginResponse from it.
     */
    @POST("Employee/IsValidUser")
    fun loginSalesman(@Body body: LoginParam): Call<LoginResponse>

    /**
     * The DynamicCall type comes from ErrorHandlingAdapter, which decides how HTTP errors and
     * network failures reach the caller, unlike the plain Call methods.
     */
    @POST("Employee/GetLastPunch")
    fun getLastPunchDateTime(@Body body: LastPunchParam): DynamicCall<LastPunchResponse>

    @POST("Employee/ChangePwd")
    fun changePassword(@Body body: ChangePasswordParam): Call<CommonResponse>

    /**
     * LeaveTypeParam is the body for document types, leave types, the asset list and the leave
     * list, so any change to that class changes all four requests.
     */
    @POST("Employee/DocumentTypes")
    fun getDocumentTypes(@Body body: LeaveTypeParam): Call<List<DocumentTypeResponse>>

    @POST("Employee/LeaveTypes")
    fun getLeaveTypes(@Body body: LeaveTypeParam): Call<List<LeaveTypeResponse>>

    @POST("Employee/FeaturesList")
    fun getFeatureList(@Body body: FeatureListParam): DynamicCall<List<FeatureListResponse>>

    @POST("Employee/AssetList")
    fun getAssetList(@Body body: LeaveTypeParam): DynamicCall<List<AssetResponse>>

    @POST("Employee/LeaveList")
    fun getLeaveList(@Body body: LeaveTypeParam): DynamicCall<List<LeaveResponse>>

    /**
     * Unlike most read endpoints, this one expects a single JSON object rather than an array.
     */
    @POST("Employee/PaySlip")
    fun getPaySlip(@Body body: PaySlipParam): Call<PaySlipResponse>

    @POST("Employee/LoanDetails")
    fun getLoanDetails(@Body body: LoanDetailParam): DynamicCall<List<LoanDetailResponse>>

    @POST("Employee/GrievanceTypes")
    fun getGrievanceTypes(@Body body: GrievanceTypesParam): DynamicCall<List<GrievanceTypeResponse>>

    /**
     * The path is the generic GetUserList, while the method name ties it to grievances.
     */
    @POST("Employee/GetUserList")
    fun getGrievanceUserList(@Body body: GrievanceUserListParam): DynamicCall<List<GetUserListResponse>>

    @Multipart
    @PUT("Employee/LeaveRequest")
    fun putLeaveRequest(@Part("jsonData") jsonData: RequestBody,
                        @Part photo: MultipartBody.Part?): Call<CommonResponse>

    /**
     * This is the same DynamicCall type imported above, written out with its enclosing class.
     */
    @PUT("Employee/PutGrievance")
    fun putGrievance(@Body body: GrievanceParam): ErrorHandlingAdapter.DynamicCall<GrievanceResponse>

    @POST("Employee/NoticeList")
    fun getNoticeList(@Body body: NoticeListParam): DynamicCall<List<NoticeResponse>>

    @POST("Employee/AdvanceDetails")
    fun getAdvanceDetails(@Body body: EmployeeAdvanceParam): DynamicCall<List<EmployeeAdvanceResponse>>

    /**
     * The photo part may be null: an attendance entry without a selfie is sent without a file part.
     */
    @Multipart
    @PUT("Employee/Attendance")
    fun putAttendance(
            @Part("jsonData") jsonData: RequestBody,
            @Part photo: MultipartBody.Part?): Call<CommonResponse>

    /**
     * A list response may be empty. How an empty or failed reply reaches the caller depends on
     * ErrorHandlingAdapter.
     */
    @POST("Employee/AttendanceLog")
    fun getAttendanceLog(@Body body: AttendanceLogParam): DynamicCall<List<AttendanceLogResponse>>

    /**
     * Returns a plain Call, so error handling is left to the caller rather than the DynamicCall
     * adapter.
     */
    @POST("Employee/SyneFen")
    fun getSyneFen(@Body body: SyneFenParam): Call<List<SyneFenNew>>

    @POST("Employee/EmployeeList")
    fun getEmployeesForSupervisor(@Body body: EmployeeListParam): DynamicCall<List<EmployeeListResponse>>

    /**
     * The only part is jsonData, so no file is sent. The trailing comma after the single parameter
     * is allowed in Kotlin.
     */
    @Multipart
    @PUT("Employee/AssetRequest")
    fun putAssetRequest(
            @Part("jsonData") jsonData: RequestBody,
            ): DynamicCall<CommonResponse>

    @POST("Employee/AssetCategory")
    fun getAssetCategory(@Body body: AssetCategoryParam): DynamicCall<List<AssetCategoryResponse>>

    /**
     * The capitalized method name is used as it stands by callers. The reply is a single
     * EmployeePostGPSResponse object.
     */
    @POST("Employee/PostGPS")
    fun PostGPS(@Body body: EmployeePostGPSParams): Call<EmployeePostGPSResponse>

    /**
     * Because the function suspends and returns Response, a non-2xx status does not throw. The
     * caller must check isSuccessful and read body() only then. Connection failures still throw,
     * for example an IOException.
     */
    @POST("Employee/CountPendingLeaveRequest")
    suspend fun getPendingLeaveRequestCount(@Body body: PendingLeaveApprovalCountParam): Response<PendingLeaveApprovalCountResponse>

    @POST("Employee/CountUnReadNotification")
    fun getUnreadNotificationCount(@Body body: NotificationLogUnreadCountParam): Call<NotificationLogUnreadCountResponse>

    /**
     * The same Response rules apply here, and body() is null when the call did not succeed.
     */
    @POST("Employee/GetNotification")
    suspend fun getEmployeeNotifications(@Body body: NotificationLogParam): Response<NotificationLogResponse>

    /**
     * This is sent as POST to GetReadNotification, and it changes read status on the server rather
     * than only reading it.
     */
    @POST("Employee/GetReadNotification")
    suspend fun updateEmployeeNotificationReadStatus(@Body body: NotificationReadStatusParam): Response<NotificationReadStatusResponse>

    /**
     * BasicParam is shared with getTravelTypes, so both requests send the same body shape.
     */
    @POST("Employee/TravelFunding")
    fun getTravelFundingTypes(@Body body: BasicParam): DynamicCall<List<TravelFundingTypeResponse>>

    @POST("Employee/TravelTypes")
    fun getTravelTypes(@Body body: BasicParam): DynamicCall<List<TravelTypeResponse>>

    /**
     * A PUT with a JSON body, in contrast to the multipart PUT endpoints.
     */
    @PUT("Employee/PutTravels")
    fun putEmployeeTravel(@Body body: EmployeeTravelParam): DynamicCall<CommonResponse>

    /**
     * A successful reply is a JSON array and may be empty.
     */
    @POST("Employee/AccountStatement")
    suspend fun getAccountStatement(@Body body: AccountStatementParam): Response<List<AccountStatementResponse>>

    /**
     * The body type is imported from the response.expense package but is still serialized as the
     * request body.
     */
    @PUT("Employee/PutExpensesClaim")
    fun putExpenseClaim(@Body body: ExpenseClaimParam): DynamicCall<CommonResponse>

    @POST("Employee/ExpensesCategory")
    fun getExpenseCategory(@Body body: ExpenseCategoryParam): DynamicCall<List<ExpenseCategoryResponse>>

    @POST("Employee/GetLeaveBalance")
    suspend fun getLeaveBalance(@Body body: GetLeaveBalanceParam): Response<List<GetLeaveBalanceResponse>>

    /**
     * The path sits under wallet/ instead of Employee/ and is resolved against the same base URL.
     */
    @PUT("wallet/PutPayment")
    suspend fun putPayment(@Body body: PutPaymentParam): Response<PutPaymentResponse>

    @PUT("wallet/PutPaymentConfirm")
    suspend fun putPaymentConfirm(@Body body: PutPaymentConfirmParam): Response<PutPaymentConfirmResponse>

    /**
     * Retrofit adds each element of photos as a separate unnamed part after jsonData.
     * putMExpDocument below targets the same path with jsonData alone.
     */
    @Multipart
    @PUT("Employee/MExpDocuments")
    suspend fun putMExpDocuments(@Part("jsonData") jsonData: RequestBody,
                                 @Part photos: List<MultipartBody.Part>): Response<PutMExpDocumentsResponse>

    /**
     * Kotlin overloads need distinct parameter lists, so this variant has a separate name even
     * though it targets the same path.
     */
    @Multipart
    @PUT("Employee/MExpDocuments")
    suspend fun putMExpDocument(@Part("jsonData") jsonData: RequestBody): Response<PutMExpDocumentsResponse>

    /**
     * The body is serialized as a JSON array with one element per PutMonthlyExpensesParam, and the
     * server returns one combined response object.
     */
    @PUT("Employee/PutMonthlyExpensesClaim")
    suspend fun putMonthlyExpensesClaim(@Body body: List<PutMonthlyExpensesParam>): Response<PutMonthlyExpensesResponse>

    @POST("Employee/ExpensesGroupCategoryList")
    suspend fun getExpensesGroupCategoryList(@Body body: MonthlyExpensesClaimParam): Response<MonthlyExpensesClaimResponse>

    /**
     * This and the attendance appeal and leave approval methods below return plain Call, so each
     * caller handles errors itself.
     */
    @POST("Employee/GetInOutModeList")
    fun getInOutModes(@Body body: InOutModeParam): Call<List<InOutModeResponse>>

    /**
     * The request body is an AttendanceAppealParam sent with PUT, and the reply is a single
     * AttendanceAppealResponse.
     */
    @PUT("Employee/PutAttendanceAppeals")
    fun putAttendanceAppeal(@Body param: AttendanceAppealParam): Call<AttendanceAppealResponse>

    @POST("Employee/AttendanceAppealsList")
    fun getAttendanceAppealList(@Body body: AttendanceAppealItemParam): Call<List<AttendanceAppealItemResponse>>

    /**
     * Lists appeals waiting for approval; the decision is sent back through
     * putAttendanceApprovedAppeal.
     */
    @POST("Employee/AttendanceAppealsListForApproved")
    fun getAttendanceAppealsForApproval(@Body body: AttendanceAppealApprovalParam): Call<List<AttendanceAppealApprovalResponse>>

    @PUT("Employee/PutApprovedAttendanceAppeals")
    fun putAttendanceApprovedAppeal(@Body param: ConfirmAttendanceAppealApprovalParam): Call<ConfirmAttendanceAppealApprovalResponse>

    /**
     * Leave requests awaiting approval come back as a list, and the decision is sent through
     * putPutApprovedLeave.
     */
    @POST("Employee/LeaveRequestListForApprove")
    fun getLeaveRequestListFor(@Body body: LeaveRequestForApprovalParam): Call<List<LeaveRequestForApprovalResponse>>

    @POST("Employee/LeaveApprovedTypes")
    fun getLeaveApprovalTypes(@Body body: LeaveApprovalTypeParam): Call<List<LeaveApprovalTypeResponse>>

    @PUT("Employee/PutApprovedLeave")
    fun putPutApprovedLeave(@Body param: PutLeaveApprovalParam): Call<PutLeaveApprovalResponse>

    /**
     * Despite the post prefix in its name, this returns a list of log entries, like the read
     * endpoints.
     */
    @POST("Employee/AppAttendanceLog")
    fun postAppAttendanceLog(@Body body: AppAttendanceLogParam): Call<List<AppAttendanceLogResponse>>

    /**
     * A suspend call that yields one interval object. A non-2xx status comes back as an
     * unsuccessful Response, not an exception.
     */
    @POST("Employee/GetGPSInterval")
    suspend fun getGpsUpdateInterval(@Body body: GpsUpdateIntervalParam): Response<GpsUpdateIntervalResponse>

    @POST("Employee/GPSLog")
    suspend fun getGpsLog(@Body body: GpsLogParam): Response<List<GpsLogResponse>>

    /**
     * The path sits under wallet/, and the reply is a single PaymentGatewayResponse object, not a
     * list.
     */
    @POST("wallet/GetPaymentGateWay")
    suspend fun getPaymentGateways(@Body body: PaymentGatewayParam): Response<PaymentGatewayResponse>
}
