/*
 * Handles each reverse-geocoding result for the location the service is working on, with the
 * service driving the loop and sharing retryCount, currentIndex and currentItem with this
 * callback. On the "Unknown." result it retries the same location, moves to the next one after
 * repeated failures, or ends the service with result 2 once currentIndex has passed the end of the
 * unresolved list. On success it copies the address and coordinates into the service's current
 * item, saves it on a background task and asks the service for the next location.
 */
package app.sync.tasks

import org.jetbrains.anko.doAsync
import timber.log.Timber
import app.location.LocationProvider
import app.repository.LocationRepository
import app.repository.UpdateDetailsAction
import np.net.dynamic.hrm.service.ReverseGeoCodeService

class AddressResolveListener(private val service: ReverseGeoCodeService) : LocationProvider.AddressCallback{

    override fun onAddressResolved(address: String, latitude: Double, longitude: Double) {

        Timber.d("RESOLVEDDDDDD ADDDDDDRESSSS : %s", address)

        if (address == "Unknown.") {
            // Waits half a second before retrying, blocking whichever thread delivered this
            // callback.
            Thread.sleep(500)
            Timber.d("could not determine location trying again count %s.", service.retryCount)
            // The count rises before the limit check, so starting from 0 the tenth "Unknown."
            // result brings it to 10 and moves on rather than retrying.
            service.retryCount = service.retryCount + 1
            // The end-of-list check comes before the retry logic, so once the index is past the
            // list the service stops whatever retryCount is.
            if (service.currentIndex >= service.locationsAddressUnresolved.size) {
                service.broadcastResult(2)
                service.shutDown()
                service.stopSelf()
            } else {
                // After 10 failed tries the counter resets and the next location is selected.
                if (service.retryCount >= 10) {
                    service.retryCount = 0
                    Timber.d("could not determine this location even after trying 10 times.")
                    Timber.d("trying to determine next location.")
                    service.resolveNextLocation()
                    return
                }
                Timber.d("trying to resolve " + service.retryCount + " times.")
                service.resolveCurrentAddress()
            }
            return
        }

        // update the location with the resolved address
        service.currentItem.address = address
        service.currentItem.latitude = latitude
        service.currentItem.longitude = longitude

        val repository = LocationRepository()
        // The save runs asynchronously, and resolveNextLocation below is called without waiting
        // for it to finish.
        repository.doAsync(task = UpdateDetailsAction(repository, service.currentItem))

        Timber.d("resolved ----- lat: $latitude, lon : $longitude address: $address")
        service.resolveNextLocation()

    }

}
