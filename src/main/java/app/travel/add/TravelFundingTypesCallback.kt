/*
 * Second step of the travel form loading chain, started by TravelTypesCallback once the travel
 * types are stored. On success it stores the funding types in viewModel.pokoWrapper. Every
 * callback ends with postTravelData, so each request publishes exactly once.
 */
package app.travel.add

import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.response.TravelFundingTypeResponse
import retrofit2.Response

class TravelFundingTypesCallback(private val viewModel: TravelViewModel) :
        ErrorHandlingAdapter.DynamicCallback<List<TravelFundingTypeResponse>> {
    /**
     * The error callbacks leave pokoWrapper as the travel-types step left it and only publish it.
     */
    override fun clientError(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun networkError(e: IOException?) {
        viewModel.postTravelData()
    }

    override fun serverError(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun success(response: Response<List<TravelFundingTypeResponse>>?) {
        val data = response?.body()
        if (response != null && data != null) {
            viewModel.pokoWrapper.isSuccess = true
            viewModel.pokoWrapper.travelFundingTypeResponse = data.toMutableList()
        } else {
            viewModel.pokoWrapper.isSuccess = false
        }
        viewModel.postTravelData()
    }

    override fun unauthenticated(response: Response<*>?) {
        viewModel.postTravelData()
    }

    override fun unexpectedError(e: Throwable?) {
        viewModel.postTravelData()
    }

}
