package app.location.sync

import app.format.DateUtils2
import app.repository.LocationRepository
import app.repository.UpdateLocationAction
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.EmployeePostGPSResponse
import np.net.dynamic.hrm.test.LocationWorkManager
import z.b.a.a

class LocationSyncCallback(val workManager: LocationWorkManager) : LocationRepository.RepositoryCallback {
    override fun onResult(wrapper: ResponseWrapper<EmployeePostGPSResponse>) {
        // On success, the current location is marked synced and time-stamped before it is handed
        // to the update action, so the stored row carries both fields.
        if (wrapper.wasSuccessful()) {
            workManager.currentLocation.synced = true
            workManager.currentLocation.syncTimestamp = DateUtils2.now2()
            val loadedLocation = workManager.currentLocation
            val repo = workManager.uploader.value
            // update the stored location in the background
            repo.a(task = UpdateLocationAction(repo, loadedLocation))
        } else {
            // On failure, the current location is selected again and the next upload started. The
            // success branch does neither here.
            LocationWorkManager.selectCurrentLocation(workManager)
            LocationWorkManager.uploadNext(workManager)
        }
    }
}
