/*
 * Holds the leave request DAO, created on first access through its provider, and wraps text as a
 * failed response of any type.
 */
package app.repository

import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class LeaveRequestRepository {

    val leaveRequestDao: LeaveRequestDao by lazy(LeaveRequestDaoProvider)

    fun <T> createFailure(message: String): ResponseWrapper<T> =
        ResponseWrapper.prepareFailure(message)

}
