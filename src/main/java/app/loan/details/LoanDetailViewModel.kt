/*
 * Fetches the loan details with default parameters and reports the outcome as one wrapped value in
 * a LiveData returned to the caller. Every error callback becomes a failure wrapper carrying
 * either the HTTP code and message or the exception message. A success with no body or an empty
 * list also counts as a failure, so a success wrapper always holds a non-empty list. Values are
 * posted rather than set, so the callbacks may run on any thread.
 */
package app.loan.details

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel

import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LoanDetailParam
import np.net.dynamic.hrm.data.remote.response.loan.LoanDetailResponse

import retrofit2.Response

import java.io.IOException

class LoanDetailViewModel : BaseViewModel() {

    /**
     * Each call starts a new request and returns a fresh LiveData, which gets one value from
     * whichever callback fires.
     */
    fun loadLoanDetails(): MutableLiveData<ResponseWrapper<List<LoanDetailResponse>>> {

        val result = MutableLiveData<ResponseWrapper<List<LoanDetailResponse>>>()
        val param = LoanDetailParam.getDefault()

        getApiEndpoints().getLoanDetails(param).enqueue(object: ErrorHandlingAdapter.DynamicCallback<List<LoanDetailResponse>> {

            override fun clientError(response: Response<*>?) {
                // A null response produces the message "null: null".
                result.postValue(ResponseWrapper.prepareFailure("${response?.code()}: ${response?.message()}"))
            }

            override fun networkError(e: IOException?) {
                // If e or its message is null, toString() on that null gives the literal text
                // "null" as the error.
                result.postValue(ResponseWrapper.prepareFailure(e?.localizedMessage.toString()))
            }

            override fun serverError(response: Response<*>?) {
                result.postValue(ResponseWrapper.prepareFailure("${response?.code()}: ${response?.message()}"))
            }

            override fun success(response: Response<List<LoanDetailResponse>>?) {

                if(response == null) {
                    result.postValue(ResponseWrapper.prepareFailure("Unexpected error occurred."))
                    return
                }

                val list = response.body()

                if(list.isNullOrEmpty()) {
                    result.postValue(ResponseWrapper.prepareFailure("Data is empty."))
                }
                else {
                    result.postValue(ResponseWrapper.prepareSuccess(list))
                }
            }

            override fun unauthenticated(response: Response<*>?) {
                result.postValue(ResponseWrapper.prepareFailure("${response?.code()}: ${response?.message()}"))
            }

            override fun unexpectedError(e: Throwable?) {
                e?.printStackTrace()
                result.postValue(ResponseWrapper.prepareFailure(e?.localizedMessage.toString()))
            }

        })

        return result
    }
}
