/*
 * Loads the signed-in employee from the login JSON stored in preferences and posts that employee's
 * unsynced locations to locationsLiveData. It runs on an Anko async task.
 */
package app.repository

import app.log.AppLog
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.LoginResponse
import org.jetbrains.anko.AnkoAsyncContext as AsyncContext

class LocationFetchUnsyncedAction(private val repository: LocationRepository) : (AsyncContext<*>) -> Unit {
    override fun invoke(p1: AsyncContext<*>) {
        val loginModel = AppPreferences().getString("LF.login.model");
        val loginResponse = Gson().fromJson(
            loginModel,
            LoginResponse::class.java
        );
        // When no login model is stored, Gson yields null and nothing is posted, so observers keep
        // their previous value.
        if (loginResponse != null) {
            val locations: List<LocationEntity> = LocationRepository.getLocationDao(repository)
                .getAllUnSynced(loginResponse.employeeId);
            repository.locationsLiveData.postValue((locations));
            AppLog.rootTree.v("getUnSynced() -> total fetched items : %s", locations.size);
        }
    }
}
