/*
 * Handles the reply to one location upload: on success it marks the work manager's current
 * location as synced, stamps the sync time and saves it in the background. Each reply, success or
 * not, then moves the manager on to its next location, so every reply drives the next step of the
 * upload chain.
 */
package app.location.sync

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import app.format.DateUtils2
import app.repository.LocationRepository
import app.repository.UpdateLocationAction
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.EmployeePostGPSResponse
import np.net.dynamic.hrm.test.LocationWorkManager

class LocationSyncCallback(val workManager: LocationWorkManager) : LocationRepository.RepositoryCallback {
    override fun onResult(wrapper: ResponseWrapper<EmployeePostGPSResponse>) {
        if (wrapper.wasSuccessful()) {
            workManager.currentLocation.isSynced = true
            workManager.currentLocation.syncTimestamp = DateUtils2.now2()
            // Taken after both fields are set, so the saved location carries the synced flag and
            // time.
            val loadedLocation = workManager.currentLocation
            val repo = workManager.uploader
            // update the stored location in the background
            repo.doAsync(task = UpdateLocationAction(repo, loadedLocation))
        }
        // Whatever the reply, the next location is selected and its upload started.
        workManager.selectCurrentLocation()
        workManager.uploadNext()
    }
}
