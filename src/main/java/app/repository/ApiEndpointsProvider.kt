/*
 * Supplies the endpoint interface held by ApiClient as a zero-argument function that lazy
 * delegates can call.
 */
package app.repository

import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.network.ApiEndpoints

object ApiEndpointsProvider : () -> ApiEndpoints {
    override fun invoke(): ApiEndpoints {
        return ApiClient.api
    }
}
