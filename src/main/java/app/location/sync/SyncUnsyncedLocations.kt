/*
 * Anko async task body that reads the logged-in user's unsynced locations from the local database
 * by employee id, adds them to the work manager's upload list, then selects one and starts
 * uploading.
 */
package app.location.sync

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.test.LocationWorkManager

class SyncUnsyncedLocations(val manager: LocationWorkManager) : (AnkoAsyncContext<*>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<*>) {
        val prefs = AppPreferences()
        val data = Gson().fromJson<LoginResponse>(prefs.getString("LF.login.model"), LoginResponse::class.java)
        // Without a saved login model there is no employee id, so nothing is queued.
        if (data == null) {
            Timber.d("user is null.")
            return
        }
        val allUnSynced = AppDatabase.getDatabase().locationDao().getAllUnSynced(data.employeeId)
        Timber.d("there are total %s items.", allUnSynced.size)
        // An empty result starts no upload.
        if (allUnSynced.isNotEmpty()) {
            manager.locationsToBeUploaded.addAll(allUnSynced)
            manager.selectCurrentLocation()
            manager.uploadNext()
        }
    }
}
