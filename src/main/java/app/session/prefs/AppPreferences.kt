/*
 * Wraps the app's default SharedPreferences with typed get and put helpers. Every AppPreferences
 * instance uses the single SharedPreferences held in the companion. The companion's init block
 * fills that from the application on first access, so App.getApplication() must be non-null by
 * then.
 */
package app.session.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import np.net.dynamic.hrm.App

class AppPreferences {

    fun putObject(key: String, value: Any) {
        val objectString = Gson().toJson(value)
        // commit writes synchronously on the calling thread. Values are stored as Gson JSON, so
        // reading them back needs the matching type.
        sharedPreferences.edit().putString(key, objectString).commit()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).commit()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).commit()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).commit()
    }

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getLong(key: String): Long {
        // A missing key returns -1, which callers cannot tell apart from a stored -1.
        return sharedPreferences.getLong(key, -1)
    }

    fun getString(key: String): String {
        // A missing key or a stored null both return an empty string.
        return sharedPreferences.getString(key, "") ?: ""
    }

    operator fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    companion object PrefsCompanion {
        private lateinit var instance: AppPreferences
        lateinit var sharedPreferences: SharedPreferences

        fun initialize(application: Context) {
            // A second call returns early, so only the first context given is used.
            if (::sharedPreferences.isInitialized) {
                return
            }
            instance = AppPreferences()
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        }

        init {
            if (!::sharedPreferences.isInitialized) {
                // The !! throws if the application is not yet set when the companion is first
                // touched.
                initialize(App.getApplication()!!)
            }
        }

        /**
         * Initializers run in order, so init has already set instance before pref reads it.
         */
        val pref: AppPreferences = instance
    }
}
