/*
 * Inserts the given location through the DAO on an Anko async task and posts the Long that insert
 * returns to the caller's resultLiveData, so the caller observes completion there.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

class LocationSaveAction(
    private val repository: LocationRepository,
    private val resultLiveData: MutableLiveData<Long>,
    private val entity: LocationEntity
) : (AsyncContext<*>) -> Unit {

    override fun invoke(p1: AsyncContext<*>) {
        resultLiveData.postValue(
            LocationRepository.getLocationDao(repository).insert(
                entity
            )
        )
    }
}
