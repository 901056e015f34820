package app.location.sync

import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.test.LocationWorkManager

class SyncUnsyncedLocations(val manager: LocationWorkManager) : (z.b.a.a<*>) -> Unit {

    override fun invoke(context: z.b.a.a<*>) {
        val prefs = AppPreferences()
        // Without a stored login model there is no employee id to query, so nothing is queued.
        val data = r.d.d.j().a<LoginResponse>(prefs.getString("LF.login.model"), LoginResponse::class.java)
        if (data == null) {
            b0.a.a.c.a("user is null.")
            return
        }
        val allUnSynced = AppDatabase.getDatabase().locationDao().getAllUnSynced(data.employeeId)
        b0.a.a.c.a("there are total %s items.", allUnSynced.size)
        // An upload only starts when there is at least one unsynced row. The current location is
        // selected before uploadNext, as in the callback's failure path.
        if (allUnSynced.isNotEmpty()) {
            manager.locationsToBeUploaded.addAll(allUnSynced)
            LocationWorkManager.selectCurrentLocation(manager)
            LocationWorkManager.uploadNext(manager)
        }
    }
}
