/*
 * Holds the leave-type DAO, opened from the database on first access, and the LiveData that the
 * fetch and sync code posts results into.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.LeaveTypeDao
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class LeaveTypeRepository {
    private val daoLazy: LeaveTypeDao by lazy {
        return@lazy AppDatabase.getDatabase().leaveType()
    }

    val dao: LeaveTypeDao
        get() = daoLazy


    /**
     * Carries both cached lists and failures; writers here use postValue because they run off the
     * main thread.
     */
    val leaveTypesLiveData = MutableLiveData<ResponseWrapper<List<LeaveTypeEntity>>>()
}
