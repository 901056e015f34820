package app.sync.tasks

import timber.log.Timber
import io.reactivex.functions.Consumer
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.service.LocationSyncService

class LocationLoadConsumer(private val service: LocationSyncService): Consumer<List<LocationEntity>> {

    override fun accept(list: List<LocationEntity>) {
        Timber.d("total items fetched from database : ${list.size}")
        // Fetched items are appended to the existing list before advanceIndex and the upload run.
        service.locationList.addAll(list)
        service.advanceIndex()
        service.uploadNext()
    }
}
