package np.net.dynamic.hrm.test

import timber.log.Timber
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.location.sync.LocationSyncCallback
import app.location.sync.SyncUnsyncedLocations
import app.repository.LocationRepository
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import org.jetbrains.anko.doAsync

open class LocationWorkManager(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    val uploader by lazy { LocationRepository() }

    /**
     * Starts at -1 so the first selectCurrentLocation() call moves the index to 0.
     */
    private var currentUploadIndex = -1
    var currentLocation = LocationEntity()
    val locationsToBeUploaded = ArrayList<LocationEntity>()

    override fun doWork(): Result {
        // the upload runs asynchronously, the worker itself reports success right away
        doAsync(task = SyncUnsyncedLocations(this))
        return Result.success()
    }

    /**
     * move to the next location if the upper index has not yet been reached.
     */
    fun selectCurrentLocation() {
        // The index is incremented even past the end. When it equals the list size, uploadNext()
        // takes the completion branch instead of uploading.
        if (++currentUploadIndex < locationsToBeUploaded.size)
            currentLocation = locationsToBeUploaded[currentUploadIndex]
    }

    /**
     * upload the current location, or log completion once every location has been handled.
     */
    fun uploadNext() {
        // With an empty list, the first selection leaves the index at 0. Since 0 >= 0, completion
        // is logged and nothing is posted.
        if (currentUploadIndex >= locationsToBeUploaded.size) {
            Timber.d("completed uploading %s items.", locationsToBeUploaded.size)
            return
        }

        // upload the data.
        uploader.postLocation(currentLocation, true, LocationSyncCallback(this))
    }

    companion object {
        val LOG_TAG: String
            get() = LocationWorkManager::class.java.simpleName
    }
}
