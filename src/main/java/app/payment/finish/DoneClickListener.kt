/*
 * Checks the OTP and PIN typed on the finish-payment screen, then sends a payment confirmation in
 * the background and hands the outcome on for navigation. The fragment supplies the input fields
 * and its arguments. The request is built from the "response" parcelable's responseValues and the
 * "gateway" int. Results are posted to the view model's paymentResult, which FinishStatusObserver
 * turns into a switch to the result screen.
 */
package app.payment.finish

import timber.log.Timber
import app.format.AppUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.wallet.PutPaymentConfirmParam
import np.net.dynamic.hrm.data.remote.response.wallet.PutPaymentResponse
import retrofit2.HttpException
import java.io.IOException

class DoneClickListener(private val owner: FinishPaymentFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clears errors left by an earlier attempt so only the current validation result is shown.
        if (owner.tilOTP.isErrorEnabled) {
            owner.tilOTP.isErrorEnabled = false
        }

        if (owner.tilPIN.isErrorEnabled) {
            owner.tilPIN.isErrorEnabled = false
        }

        // Whoever opens the fragment must set both arguments, because a missing bundle or
        // parcelable throws here.
        val response = owner.arguments!!.getParcelable<PutPaymentResponse>("response")!!
        val gateway = owner.arguments!!.getInt("gateway")

        val pin = owner.etPin.text.toString().trim()
        val otp = owner.etOTP.text.toString().trim()

        // Lengths are counted after trimming, so " 123456 " still counts as six characters.
        if (otp.length != 6) {
            owner.tilOTP.error = "Please enter valid OTP"
            return
        }

        if (pin.length != 4) {
            owner.tilPIN.error = "Please enter valid PIN"
            return
        }

        // toInt drops leading zeros, so "012345" is sent as 12345 and PIN "0042" as 42.
        val otpValue = otp.toInt()
        val pinNo = pin.toInt()

        val viewModel = owner.viewModel
        val publicKey = response.responseValues!!
        // The call runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared, and results must use postValue because this is not the main
        // thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val param = PutPaymentConfirmParam()
            param.passKey = "YOUR_PASS_KEY"
            param.employeeId = AppUtils.getLoginResponse().employeeId
            param.paymentGateWay = gateway
            param.publicKey = publicKey
            param.pinNo = pinNo
            param.otp = otpValue
            try {
                val confirmResponse = viewModel.getApiEndpoints().putPaymentConfirm(param)
                if (!confirmResponse.isSuccessful) {
                    viewModel.paymentResult.postValue(ResponseWrapper.prepareFailure("response failed"))
                } else {
                    viewModel.paymentResult.postValue(ResponseWrapper.prepareSuccess(confirmResponse.body()))
                }
            } catch (httpEx: HttpException) {
                httpEx.printStackTrace()
                Timber.e(httpEx, "http error: %s", httpEx.message())
            } catch (ioEx: IOException) {
                Timber.e(ioEx, "network error")
                viewModel.paymentResult.postValue(ResponseWrapper.prepareFailure("response failed"))
            }
        }
        // The observation is bound to viewLifecycleOwner, so it is removed when the fragment's
        // view is destroyed.
        viewModel.paymentResult.observe(owner.viewLifecycleOwner, FinishStatusObserver(owner))
    }
}
