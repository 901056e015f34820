package app.sync.tasks

import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.service.LocationSyncService

class LocationLoadConsumer<T>(private val service: LocationSyncService): u.a.n.b<List<LocationEntity>> {

    override fun accept(list: List<LocationEntity>) {
        b0.a.a.c.a("total items fetched from database : ${list.size}")
        // Fetched items are appended to the existing list before prepareSync and the sync run.
        service.locationsToSync.addAll(list)
        service.prepareSync()
        LocationSyncService.syncLocations(service)
    }
}
