/*
 * Reads the locations that the DAO's getRange returns for the given start and end times, passing
 * both values unchanged. It runs on an Anko async task, posts the list to locationsLiveData and
 * logs the bounds with the count.
 */
package app.repository

import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

class LocationFetchRangeAction(
    private val repository: LocationRepository,
    private val startTime: Long,
    private val endTime: Long
) : (AsyncContext<*>) -> Unit {


    override fun invoke(p1: AsyncContext<*>) {
        val locations: List<LocationEntity> =
            LocationRepository.getLocationDao(repository).getRange(startTime, endTime);
        repository.locationsLiveData.postValue((locations));
        AppLog.rootTree.v(
            "getOnlyToday($startTime, $endTime) -> total fetched items : %s",
            locations.size
        )

    }
}
