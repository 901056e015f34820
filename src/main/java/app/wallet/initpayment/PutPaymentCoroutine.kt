/*
 * Adds a payment call to the view model. It builds a request from the form values, the login data
 * and the stored location, then sends it on an IO coroutine in viewModelScope, which is cancelled
 * when the view model is cleared. A response goes through postPaymentResult. Network failures post
 * a failure event. HTTP exceptions are only logged.
 */
package app.wallet.initpayment

import androidx.lifecycle.viewModelScope
import app.format.AppUtils
import app.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.wallet.PutPaymentParam
import retrofit2.HttpException

fun InitPaymentViewModel.initPayment(
    mobileNo: String,
    pinNo: Int,
    gateWayTypeId: Int,
    amount: Int
) {
    viewModelScope.launch(Dispatchers.IO) {
        val putPaymentParam = PutPaymentParam()
        putPaymentParam.passKey = "YOUR_PASS_KEY"
        putPaymentParam.employeeId = AppUtils.getLoginResponse().employeeId
        putPaymentParam.mobileNo = mobileNo
        putPaymentParam.pinNo = pinNo
        putPaymentParam.deviceId = "deviceserialNo"
        // Latitude, longitude and address are each read from a separate getLocationWrapper() call.
        putPaymentParam.lat = AppUtils.getLocationWrapper().latitude
        putPaymentParam.lan = AppUtils.getLocationWrapper().longitude
        putPaymentParam.location = AppUtils.getLocationWrapper().locationAddress
        putPaymentParam.paymentGateWay = gateWayTypeId
        putPaymentParam.amount = amount

        // This call sits inside the try, so the handlers cover it and
        // postPaymentResult.
        try {
            val response = getApiEndpoints().putPayment(putPaymentParam)
            postPaymentResult(response)
        } catch (e: HttpException) {
            e.printStackTrace()
            AppLog.wtf(e, "http error: %s", e.message())
        } catch (e: IOException) {
            e.printStackTrace()
            AppLog.wtf(e, "network error: %s", e.message.toString())
            // A failure with no message is posted, so the observer still opens the failure screen.
            responseEvent.postValue(ResponseWrapper.prepareFailure())
        }
    }
}
