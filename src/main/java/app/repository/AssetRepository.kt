/*
 * Holds the asset DAO and the API endpoints, each built on first access through its provider, and
 * wraps error text as a failed response.
 */
package app.repository

import np.net.dynamic.hrm.data.local.dao.AssetDao
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.network.ApiEndpoints

class AssetRepository {

    val assetDao: AssetDao by lazy(AssetDaoProvider)

    val apiEndpoints: ApiEndpoints by lazy(ApiEndpointsProvider)

    fun createFailure(msg: String): ResponseWrapper<CommonResponse> = ResponseWrapper.prepareFailure(msg)
}
