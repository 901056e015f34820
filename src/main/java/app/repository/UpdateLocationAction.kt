/*
 * Runs as an async task that updates one stored location.
 */
package app.repository

import org.jetbrains.anko.AnkoAsyncContext
import np.net.dynamic.hrm.data.local.entity.LocationEntity

internal class UpdateLocationAction(
    private val repository: LocationRepository,
    private val locationEntity: LocationEntity
) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<*>) {
        // An id of 0 means the entity has no row id, so the row is matched by uuid and only its
        // sync timestamp is set. Any other id updates the whole entity.
        if (locationEntity.id == 0) {
            repository.locationDao.update(locationEntity.uuid, locationEntity.syncTimestamp)
        } else {
            repository.locationDao.update(locationEntity)
        }
    }
}
