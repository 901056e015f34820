/*
 * Runs as an async task that stores a location for the logged-in employee. It returns without
 * saving when the dao reports values already inserted within the last 30 minutes for that employee
 * id. Otherwise it builds a new entity from the wrapper and queues LocationSaveAction on the
 * location repository's own doAsync.
 */
package app.repository

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import androidx.lifecycle.MutableLiveData

internal class SaveLocationAction(
    private val repository: LocationRepository,
    private val loginResponse: LoginResponse,
    private val locationWrapper: LocationWrapper
) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<*>) {
        if (repository.locationDao.wereValuesInsertedWithinLast30Min(loginResponse.employeeId)) {
            Timber.d("there were values inserted in last 30 minutes.")
            return
        }

        Timber.d("saving this location %s", locationWrapper)
        val locationEntity = locationWrapper.getNewLocationEntity()
        // The LiveData is created here and handed only to LocationSaveAction, so nothing in this
        // class reads the saved id.
        val locationSaveLiveData = MutableLiveData<Long>()
        repository.doAsync(task = LocationSaveAction(repository, locationSaveLiveData, locationEntity))
    }
}
