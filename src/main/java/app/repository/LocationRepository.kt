/*
 * Gives access to the location table and the GPS upload endpoint, both created on first use, plus
 * a LiveData that the fetch actions post location lists into. postLocation stores a location
 * locally when its id is not yet present and uploads it at the same time. A successful upload
 * marks the location synced and saves that through UpdateLocationAction. Results go either to a
 * RepositoryCallback or to a fresh LiveData, chosen by the fromJobService flag.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.format.DateUtils2
import app.log.AppLog
import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.dao.LocationDao
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams
import np.net.dynamic.hrm.data.remote.response.EmployeePostGPSResponse
import np.net.dynamic.hrm.network.ApiEndpoints
import org.jetbrains.anko.doAsync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationRepository {
    val locationDao: LocationDao by lazy {
        AppDatabase.getDatabase().locationDao()
    }
    val apiEndpointsLazy: ApiEndpoints by lazy { ApiClient.api }

    companion object {
        /**
         * Static accessor the separate action classes use to reach a given repository's DAO.
         */
        fun getLocationDao(repository: LocationRepository): LocationDao {
            return repository.locationDao
        }
    }

    /**
     * Returns at once with an empty LiveData. Exactly one result is later posted to it unless
     * fromJobService is true; in that case the result goes only to repositoryCallback, and a null
     * callback means it is dropped.
     */
    fun postLocation(
        locationEntity: LocationEntity,
        fromJobService: Boolean,
        repositoryCallback: RepositoryCallback?
    ): MutableLiveData<ResponseWrapper<EmployeePostGPSResponse>> {
        val resultLiveData: MutableLiveData<ResponseWrapper<EmployeePostGPSResponse>> =
            MutableLiveData()
        // The local insert runs on a background task that the upload below does not wait for, so
        // the two proceed concurrently.
        doAsync {
            val storedEntity: LocationEntity? = getLocationDao(this@LocationRepository).selectById(locationEntity.id)
            // A row with the same id already present means the location was stored before, so it
            // is not inserted again.
            if (storedEntity?.id == locationEntity.id) {
                AppLog.rootTree.v("%s already exists in database.", locationEntity)
            } else {
                getLocationDao(this@LocationRepository).insert(locationEntity)
            }
        }
        this.apiEndpointsLazy.PostGPS(EmployeePostGPSParams.from(locationEntity))
            .enqueue(object : Callback<EmployeePostGPSResponse> {


                override fun onResponse(
                    call: Call<EmployeePostGPSResponse>,
                    response: Response<EmployeePostGPSResponse>
                ) {
                    AppLog.rootTree.v("response received  :: %s", response.body())
                    if (!response.isSuccessful) {
                        val responseWrapper: ResponseWrapper<EmployeePostGPSResponse> =
                            ResponseWrapper.prepareFailure(java.lang.String.format("HTTP CODE : %s",
                                Integer.valueOf(response.code())
                            ))

                        if (fromJobService) {
                            repositoryCallback?.onResult(responseWrapper)
                        } else {
                            resultLiveData.postValue(responseWrapper)

                        }
                        return
                    }
                    val employeePostGPSResponse = response.body()
                    if (employeePostGPSResponse != null) {
                        // The caller's entity is changed in place and saved by
                        // UpdateLocationAction on a new repository's background task, because this
                        // callback runs on the main thread.
                        locationEntity.isSynced = true
                        locationEntity.syncTimestamp = DateUtils2.now2()
                        val repository = LocationRepository()
                        repository.doAsync(task = UpdateLocationAction(repository, locationEntity))
                        AppLog.rootTree.v("updating sync status of : %s", locationEntity)
                        val successWrapper: ResponseWrapper<EmployeePostGPSResponse> =
                            ResponseWrapper.prepareSuccess(employeePostGPSResponse)

                        if (fromJobService) {
                            repositoryCallback?.onResult(successWrapper)
                        } else {
                            resultLiveData.postValue(successWrapper)
                        }
                        return
                    }
                    // A successful status with a null body is still reported as a failure.
                    val emptyBodyWrapper: ResponseWrapper<EmployeePostGPSResponse> =
                        ResponseWrapper.prepareFailure("Error.")

                    if (fromJobService) {
                        repositoryCallback?.onResult(emptyBodyWrapper)
                    } else {
                        resultLiveData.postValue(emptyBodyWrapper)

                    }
                }

                override fun onFailure(call: Call<EmployeePostGPSResponse>, t: Throwable) {
                    val responseWrapper: ResponseWrapper<EmployeePostGPSResponse> =
                        ResponseWrapper.prepareFailure(t.localizedMessage.toString())

                    if (fromJobService) {
                        repositoryCallback?.onResult(responseWrapper)
                    } else
                        resultLiveData.postValue(responseWrapper)
                }


            })
        return resultLiveData
    }

    /**
     * Shared sink for the fetch actions' location lists; postLocation does not use it.
     */
    val locationsLiveData: MutableLiveData<List<LocationEntity>> = MutableLiveData()

    /**
     * Receives postLocation results when fromJobService is true, getting the same wrapper that
     * would otherwise go to the LiveData.
     */
    interface RepositoryCallback {
        fun onResult(responseWrapper: ResponseWrapper<EmployeePostGPSResponse>)
    }
}
