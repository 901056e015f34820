package np.net.dynamic.hrm.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.location.upload.DirectExecutor
import app.location.upload.UnsyncedLocationUploader
import app.location.upload.WorkInfoLogger
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.test.LocationWorkManager
import org.jetbrains.anko.doAsync

/**
 * Posts the stored locations that are not yet synced to Employee/PostGPS, one after another,
 * leaving out those whose address is still "Unknown.". Each reply moves on to the next row, and a
 * successful one marks the row synced (LocationSyncCallback).
 */
class LocationUploadWorker(context: Context, workerParams: WorkerParameters) : LocationWorkManager(context, workerParams) {

    /**
     * Filled by UnsyncedLocationUploader before startUpload.
     */
    val pendingLocations: ArrayList<LocationEntity>
        get() = locationsToBeUploaded

    override fun doWork(): Result {
        // the upload runs asynchronously, the worker itself reports success right away
        doAsync(task = UnsyncedLocationUploader(this))
        return Result.success()
    }

    fun startUpload() {
        selectCurrentLocation()
        uploadNext()
    }

    companion object {
        const val WORK_NAME = "location-upload"

        /**
         * Queues one upload for when the network is up. A queued upload that has not run yet is
         * kept, since it reads every unsynced row when it runs.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(LocationUploadWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
            val workInfo = workManager.getWorkInfoById(request.id)
            workInfo.addListener(WorkInfoLogger(workInfo), DirectExecutor)
        }
    }
}
