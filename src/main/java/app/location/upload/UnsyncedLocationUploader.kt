/*
 * Background task body that first pauses for one second, then reads the logged-in user's unsynced
 * locations from the local database. It drops those whose address equals "Unknown.", adds the rest
 * to the worker's pending list and starts the worker's upload. Afterwards it appends a block with
 * the current time and the pending count to a log file in external storage. A failure there is
 * only logged. The stored login model supplies the employee id; without it nothing is queued and
 * no log block is written.
 */
package app.location.upload

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import android.os.Environment
import app.format.DateUtils2
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.workers.LocationUploadWorker
import java.io.File
import java.util.concurrent.TimeUnit

class UnsyncedLocationUploader(private val worker: LocationUploadWorker) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<*>) {
        // wait for a second.
        Thread.sleep(TimeUnit.SECONDS.toMillis(1))

        val prefs = AppPreferences()
        val data = Gson().fromJson<LoginResponse>(prefs.getString("LF.login.model"), LoginResponse::class.java)
        if (data == null) {
            Timber.d("the user model is null.")
            return
        }

        val locations = worker.pendingLocations
        val unSynced = AppDatabase.getDatabase().locationDao().getAllUnSynced(data.employeeId)
        val finalLocations = arrayListOf<LocationEntity>()
        unSynced.forEach {
            if (!it.address.equals("Unknown.")) {
                finalLocations.add(it)
            }
        }
        // Appends to whatever the worker already holds; nothing here clears the list first.
        locations.addAll(finalLocations)
        worker.startUpload()

        // append the worker status to a log file on external storage
        try {
            val file = File(Environment.getExternalStorageDirectory().toString() + "/__work.log.txt")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText("----------------------------------------------------")
            file.appendText("\n")
            file.appendText("time : " + DateUtils2.now2())
            file.appendText("\n")
            // Read after startUpload has run, so this is the list size at that moment, not the
            // number just added.
            file.appendText("items to be synced : " + worker.pendingLocations.size)
            file.appendText("\n")
            file.appendText("----------------------------------------------------")
            file.appendText("\n\n")
        } catch (e: Exception) {
            Timber.e("could not write to worker status to file :: " + e.localizedMessage)
        }
    }
}
