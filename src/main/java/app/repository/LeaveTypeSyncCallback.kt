/*
 * Handles the server's leave-type list by mirroring it into the local table. HTTP errors,
 * transport failures and a null body are posted as failures. A body starts a background task that
 * removes local types the server no longer lists, refreshes the name and code of matching ones,
 * inserts new ones and finally posts the whole table as a success. Retrofit on Android calls these
 * methods on the main thread, which is why the database work runs inside doAsync.
 */
package app.repository

import android.util.SparseArray
import org.jetbrains.anko.doAsync
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.LeaveTypeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LeaveTypeSyncCallback(private val repository: LeaveTypeRepository) :
    Callback<List<LeaveTypeResponse>> {
    override fun onFailure(call: Call<List<LeaveTypeResponse>>, t: Throwable) {
        val failure = ResponseWrapper.prepareFailure<List<LeaveTypeEntity>>(t.localizedMessage)
        repository.leaveTypesLiveData.postValue(failure)
    }

    override fun onResponse(
        call: Call<List<LeaveTypeResponse>>,
        response: Response<List<LeaveTypeResponse>>
    ) {
        if (!response.isSuccessful) {
            // The raw error body text is preferred; without one the message is built from the
            // status, for example "Error Code :: 404".
            val errorMessage = response.errorBody()?.string() ?: "Error Code :: ${response.code()}"
            val failure =
                ResponseWrapper.prepareFailure<List<LeaveTypeEntity>>(errorMessage)
            repository.leaveTypesLiveData.postValue(failure)
            return
        }
        val responses = response.body()
        if (responses == null) {
            repository.leaveTypesLiveData.postValue(
                ResponseWrapper.prepareFailure(
                    "Data received is null."
                )
            )
            return
        }
        // Drop local leave types missing from the response, then update or insert the received ones
        doAsync {
            val availableLeaveTypeEntities =
                repository.dao.getAll()
            val availableLeaveTypeEntitiesMap =
                SparseArray<LeaveTypeEntity>()
            // Local rows are keyed by leaveId; a stored row with a null leaveId makes the !!
            // throw, which ends the whole task before anything is posted.
            for (leaveTypeEntity in availableLeaveTypeEntities) {
                availableLeaveTypeEntitiesMap.put(leaveTypeEntity.leaveId!!, leaveTypeEntity)
            }
            // Removing every id the server returned leaves only stale rows: local ids 1, 2 and 3
            // with server ids 2, 3 and 4 leave just 1 in the map.
            for (leaveTypeResponse in responses) {
                availableLeaveTypeEntitiesMap.remove(leaveTypeResponse.leaveId)
            }
            val toBeDeletedLeaveTypes =
                ArrayList<LeaveTypeEntity>()
            for (i in 0 until availableLeaveTypeEntitiesMap.size()) {
                val key = availableLeaveTypeEntitiesMap.keyAt(i)
                toBeDeletedLeaveTypes.add(availableLeaveTypeEntitiesMap.valueAt(i))
            }
            // Each stale type is dispatched to DeleteLeaveTypeAction on its own
            // LeaveRequestRepository background task, separately from the type row deletion below.
            toBeDeletedLeaveTypes.forEach {
                val leaveRequestRepository = LeaveRequestRepository()
                leaveRequestRepository.doAsync(
                    task = DeleteLeaveTypeAction(
                        leaveRequestRepository,
                        it
                    )
                )
            }
            toBeDeletedLeaveTypes.forEach {
                repository.dao.delete(it)
            }
            // Only rows that already exist are touched here; name and code come from the server
            // while other local fields are kept.
            responses.forEach {
                val entity = repository.dao.get(it.leaveId);
                if (entity != null) {
                    entity.name = it.name


                    entity.code = it.code
                    repository.dao.update(entity)
                }
            }
            val inserted: ArrayList<LeaveTypeEntity> = ArrayList()
            // Ids found now, including those just updated, are written again unchanged; unknown
            // ids, such as 4 in the example, are built from the response and keep the id that
            // insert returns.
            for (response in responses) {
                val find = repository.dao.get(response.leaveId)
                if (find != null) {

                    repository.dao.update(find)
                } else {
                    var entity = LeaveTypeEntity.from(response)
                    entity.id = repository.dao.insert(entity)
                    inserted.add(entity)
                }
            }
            // Re-reading the table posts the merged state rather than the raw response.
            repository.leaveTypesLiveData.postValue(
                ResponseWrapper.prepareSuccess(
                    repository.dao.getAll()
                )
            )
        }
    }
}
