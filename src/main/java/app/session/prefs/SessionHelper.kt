/*
 * Stores session values through AppPreferences. The client identifier is a random UUID created on
 * the first call, while the first-launch key is absent, and returned unchanged after that. Each
 * call creates a new AppPreferences, and all of them share the same stored preferences.
 */
package app.session.prefs

import java.util.UUID
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper

private const val KEY_LOCATION_WRAPPER = "LW.object"
private const val PREFKEY_FIRST_LAUNCH = "SP.is_first_launch"
private const val PREFKEY_CLIENT_IDENTIFIER = "_client_identifier"

object SessionHelper {

fun saveLocationWrapper(locationWrapper: LocationWrapper) {
    AppPreferences().putObject(KEY_LOCATION_WRAPPER, locationWrapper)
}

fun getClientIdentifier(): String {
    // The first-launch flag is written before the UUID. If that first call stops in between, later
    // calls return an empty string.
    if (!AppPreferences().contains(PREFKEY_FIRST_LAUNCH)) {
        AppPreferences().putBoolean(PREFKEY_FIRST_LAUNCH, true)
        AppPreferences().putString(PREFKEY_CLIENT_IDENTIFIER, UUID.randomUUID().toString())
    }
    return AppPreferences().getString(PREFKEY_CLIENT_IDENTIFIER)
}
}
