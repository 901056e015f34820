/*
 * Handles the result of the expense category request for the claim screen. Error hooks post
 * failures, and responses with an HTTP status are reported as "code : message". A non-empty
 * success first replaces the view model's shared category list and then posts the list. The
 * fragment's menu handler and the form mode listener read that list later.
 */
package app.expense.claim

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse
import retrofit2.Response
import java.io.IOException

class ExpenseCategoryCallback(
    private val viewModel: ExpenseViewModel,
    private val liveData: MutableLiveData<ResponseWrapper<List<ExpenseCategoryResponse>>>
) : ErrorHandlingAdapter.DynamicCallback<List<ExpenseCategoryResponse>> {
    override fun clientError(response: Response<*>) {
        // For example, a 404 reply with message "Not Found" is posted as "404 : Not Found".
        liveData.postValue(ResponseWrapper.prepareFailure("${response.code()} : ${response.message()}"))
    }

    override fun networkError(e: IOException) {
        liveData.postValue(ResponseWrapper.prepareFailure(e.localizedMessage))
    }

    override fun serverError(response: Response<*>) {
        liveData.postValue(ResponseWrapper.prepareFailure("${response.code()} : ${response.message()}"))
    }

    override fun success(response: Response<List<ExpenseCategoryResponse>>) {
        // A null or empty list becomes a failure and returns early, so the view model keeps
        // whatever categories it held before.
        if (response.body().isNullOrEmpty()) {
            liveData.postValue(ResponseWrapper.prepareFailure("Server did not send any data."))
            return
        }
        // The list is cleared before adding so that repeated loads replace the categories instead
        // of appending duplicates.
        viewModel.categories.clear()
        viewModel.categories.addAll(response.body()!!)
        liveData.postValue(ResponseWrapper.prepareSuccess(response.body()))
    }

    override fun unauthenticated(response: Response<*>) {
        liveData.postValue(ResponseWrapper.prepareFailure("${response.code()} : ${response.message()}"))
    }

    override fun unexpectedError(t: Throwable) {
        liveData.postValue(ResponseWrapper.prepareFailure(t.localizedMessage))
    }
}
