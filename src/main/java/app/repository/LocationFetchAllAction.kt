/*
 * Reads every stored location on the calling Anko async task, posts the list to the repository's
 * locationsLiveData so observers see it, and logs how many were read.
 */
package app.repository

import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

class LocationFetchAllAction(private val repository: LocationRepository) : (AsyncContext<*>) -> Unit {
    override fun invoke(p1: AsyncContext<*>) {
        val locations: List<LocationEntity> = LocationRepository.getLocationDao(repository).getAll();
        repository.locationsLiveData.postValue((locations));
        AppLog.rootTree.v("getAll() -> total fetched items : %s", locations.size);
    }
}
