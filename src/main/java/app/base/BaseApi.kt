package app.base

import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.network.ApiEndpoints

/**
 *base class for getting the API endpoints interface.
 */
abstract class BaseApi {
    /**
     * Each call goes to ApiClient; this class holds no endpoints instance.
     */
    fun getApiEndpoints(): ApiEndpoints = ApiClient.api
}
