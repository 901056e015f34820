package app.repository

import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import q.q.t_2

internal class SaveLocationAction(
    private val repository: LocationRepository,
    private val loginResponse: LoginResponse,
    private val locationWrapper: LocationWrapper
) : (z.b.a.a) -> Unit {

    override fun invoke(asyncContext: z.b.a.a) {
        // Saving is skipped when the DAO reports rows inserted for this employee within the last
        // 30 minutes.
        if (repository.locationDao.wereValuesInsertedWithinLast30Min(loginResponse.employeeId)) {
            b0.a.a.c.a("there were values inserted in last 30 minutes.")
            return
        }

        b0.a.a.c.a("saving this location %s", locationWrapper)
        val locationEntity = locationWrapper.newLocationEntity
        val locationSaveLiveData = t_2<ResponseWrapper<LocationEntity>>()
        // The insert runs as a separate async LocationSaveAction. Its result LiveData is created
        // locally and is not exposed from here.
        z.b.a.b.a(repository, null, LocationSaveAction(repository, locationSaveLiveData, locationEntity), 1)
    }
}
