/*
 * Fetches the employee's advances with default parameters through an enqueued API call. Each
 * callback outcome becomes a success or failure wrapper posted to one shared live data. Every
 * fetch returns that same live data, so callers can observe it and also read its latest value, as
 * the EMI click listener does.
 */
package employee.advance.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.EmployeeAdvanceParam
import np.net.dynamic.hrm.data.remote.response.advance.EmployeeAdvanceResponse
import retrofit2.Response
import java.io.IOException

/**
 * Loads the employee's advances and publishes the result as a [ResponseWrapper].
 */
class EmployeeAdvanceViewModel : BaseViewModel() {

    /**
     * Results are posted from the callbacks with postValue, so they reach observers on the main
     * thread, and each later fetch replaces the previous value.
     */
    val advanceLiveData = MutableLiveData<ResponseWrapper<List<EmployeeAdvanceResponse>>>()

    fun fetchAdvanceDetails(): MutableLiveData<ResponseWrapper<List<EmployeeAdvanceResponse>>> {

        val param = EmployeeAdvanceParam.getDefault()
        getApiEndpoints().getAdvanceDetails(param)
                .enqueue(object : ErrorHandlingAdapter.DynamicCallback<List<EmployeeAdvanceResponse>> {
                    override fun success(response: Response<List<EmployeeAdvanceResponse>>) {
                        response.body()?.let {
                            // A missing body and an empty list both become the same failure, which
                            // the observer shows as the no-data view rather than as an empty list.
                            if (it.isEmpty()) advanceLiveData.postValue(ResponseWrapper.prepareFailure<List<EmployeeAdvanceResponse>>("No data found on server."))
                            else advanceLiveData.postValue(ResponseWrapper.prepareSuccess(it))
                        } ?: advanceLiveData.postValue(ResponseWrapper.prepareFailure("No data found on server."))
                    }

                    override fun unauthenticated(response: Response<*>) {
                        advanceLiveData.postValue(ResponseWrapper.prepareFailure("Server requires authentication."))
                    }

                    override fun clientError(response: Response<*>) {
                        // Only the status code varies, so a 404 reply becomes "404 : An error
                        // occurred."; server errors are worded the same way.
                        advanceLiveData.postValue(ResponseWrapper.prepareFailure(response.code().toString() + " : An error occurred."))
                    }

                    override fun serverError(response: Response<*>) {
                        advanceLiveData.postValue(ResponseWrapper.prepareFailure(response.code().toString() + " : An error occurred."))
                    }

                    override fun networkError(e: IOException) {
                        advanceLiveData.postValue(ResponseWrapper.prepareFailure(e.localizedMessage))
                    }

                    override fun unexpectedError(t: Throwable) {
                        advanceLiveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
                    }

                })

        return advanceLiveData
    }

}
