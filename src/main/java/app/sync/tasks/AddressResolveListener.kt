package app.sync.tasks

import app.location.LocationProvider
import app.repository.LocationRepository
import app.repository.UpdateDetailsAction
import np.net.dynamic.hrm.service.ReverseGeoCodeService

class AddressResolveListener(private val service: ReverseGeoCodeService) : LocationProvider.AddressCallback{

    override fun onAddressResolved(address: String, latitude: Double, longitude: Double) {

        b0.a.a.c.a("RESOLVEDDDDDD ADDDDDDRESSSS : %s", address)

        // An address of "Unknown." counts as a failed lookup. This sleeps 500 ms on the calling
        // thread before retrying.
        if (address == "Unknown.") {
            Thread.sleep(500)
            b0.a.a.c.a("could not determine location trying again count %s.", service.retryCount)
            service.retryCount = service.retryCount + 1
            // An index at or past the end of the list means no location is left, so it reports
            // status 2, cleans up and stops.
            if (service.locationAddressResolveIndex >= service.locationsAddressUnresolved.size) {
                service.sendStatus(2)
                service.cleanUp()
                service.stopSelf()
            } else {
                // After 10 failed tries the counter resets and the next location is selected.
                // resolveAddress below still runs in that case.
                if (service.retryCount >= 10) {
                    service.retryCount = 0
                    b0.a.a.c.a("could not determine this location even after trying 10 times.")
                    b0.a.a.c.a("trying to determine next location.")
                    service.resolveNextLocation()
                }
                b0.a.a.c.a("trying to resolve " + service.retryCount + " times.")
                service.resolveAddress()
            }
            return
        }

        // update the location with the resolved address
        ReverseGeoCodeService.getLocationEntity(service).address = address
        ReverseGeoCodeService.getLocationEntity(service).latitude = latitude
        ReverseGeoCodeService.getLocationEntity(service).longitude = longitude

        val repository = LocationRepository()
        // The resolved entity is saved through the repository before moving on to the next
        // location.
        z.b.a.b.a(repository, null, UpdateDetailsAction(repository, ReverseGeoCodeService.getLocationEntity(service)))

        b0.a.a.c.a("resolved ----- lat: $latitude, lon : $longitude address: $address")
        service.resolveNextLocation()

    }

}
