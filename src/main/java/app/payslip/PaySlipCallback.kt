/*
 * Turns a Retrofit pay slip response into a ResponseWrapper posted to liveData. It checks the HTTP
 * status, then a null body, then the body's isSuccess flag, in that order. A success is posted
 * only when all three checks pass.
 */
package app.payslip

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.PaySlipResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaySlipCallback(private val liveData: MutableLiveData<ResponseWrapper<PaySlipResponse>>) :
    Callback<PaySlipResponse> {

    override fun onFailure(call: Call<PaySlipResponse>, t: Throwable) {
        // Network and conversion failures arrive here; postValue may be called from any thread.
        liveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }

    override fun onResponse(
        call: Call<PaySlipResponse>,
        response: Response<PaySlipResponse>
    ) {
        if (!response.isSuccessful) {
            liveData.postValue(ResponseWrapper.prepareFailure("${response.code()} : ${response.message()}"))
            return
        }

        val body = response.body()
        if (body == null) {
            liveData.postValue(ResponseWrapper.prepareFailure("Data is empty."))
            return
        }

        if (!body.isSuccess) {
            liveData.postValue(
                ResponseWrapper.prepareFailure(body.responseMSG, body)
            )
            return
        }

        liveData.postValue(ResponseWrapper.prepareSuccess(body))
    }
}
