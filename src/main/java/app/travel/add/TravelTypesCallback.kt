/*
 * First step of the travel form loading chain: it fills viewModel.pokoWrapper with travel types,
 * then starts the funding-types request. On success, publishing waits for
 * TravelFundingTypesCallback. Any other outcome publishes at once.
 */
package app.travel.add

import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.response.TravelTypeResponse
import retrofit2.Response

class TravelTypesCallback(private val viewModel: TravelViewModel) : ErrorHandlingAdapter.DynamicCallback<List<*>> {
    override fun clientError(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun networkError(e: IOException?) {
        viewModel.postTravelData()
    }

    override fun serverError(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun success(response: Response<List<*>>?) {
        val data = response?.body()
        if (response != null && data != null) {
            viewModel.pokoWrapper.isSuccess = true
            // The callback is typed List<*>, so elements that are not TravelTypeResponse are
            // dropped here.
            viewModel.pokoWrapper.travelTypeResponse = data.filterIsInstance<TravelTypeResponse>().toMutableList()
            // postTravelData is not called on this path; the chained callback calls it after the
            // second request ends.
            viewModel.getApiEndpoints().getTravelFundingTypes(viewModel.basicParam).enqueue(TravelFundingTypesCallback(viewModel))
        } else {
            viewModel.pokoWrapper.isSuccess = false
            viewModel.postTravelData()
        }

    }

    override fun unauthenticated(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun unexpectedError(e: Throwable?) {
        viewModel.postTravelData()
    }

}
