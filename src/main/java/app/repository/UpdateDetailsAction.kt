/*
 * Runs as an async task that passes one location entity to the dao's updateDetails.
 */
package app.repository

import org.jetbrains.anko.AnkoAsyncContext
import np.net.dynamic.hrm.data.local.entity.LocationEntity

internal class UpdateDetailsAction(
    private val repository: LocationRepository,
    private val locationEntity: LocationEntity
) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<*>) {
        repository.locationDao.updateDetails(locationEntity)
    }
}
