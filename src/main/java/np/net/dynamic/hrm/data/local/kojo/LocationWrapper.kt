/*
 * Holds one location reading (status, message, coordinates, address, timestamp and source) as a
 * data-binding observable that Gson turns to and from JSON through its private backing fields. The
 * companion object builds fresh readings with prepare and reloads the saved one from preferences.
 * saveThisLocation persists a reading through the session helper, and getNewLocationEntity turns
 * it into a database row stamped with the current time.
 */
package np.net.dynamic.hrm.data.local.kojo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.format.DateUtils2.now2
import app.session.prefs.AppPreferences
import app.session.prefs.SessionHelper.saveLocationWrapper
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.LoginResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The constructor arguments are plain parameters, not properties; the init block at the end copies
 * them through the setters, so each one fires a change notification while the object is built.
 */
class LocationWrapper(
    status: Boolean = false,
    msg: String = "Unknown.",
    latitude: Double = 0.0,
    longitude: Double = 0.0,
    locationAddress: String = "Unknown.",
    locationSource: String? = null
) : BaseObservable() {
    /**
     * Gson reads and writes these private fields rather than the public properties, so the JSON
     * keys are the SerializedName values.
     */
    @SerializedName("status")
    private var _status: Boolean = false
    @SerializedName("msg")
    private var _msg: String = "Unknown."
    @SerializedName("latitude")
    private var _latitude: Double = 0.0
    @SerializedName("longitude")
    private var _longitude: Double = 0.0
    @SerializedName("locationAddress")
    private var _locationAddress: String = "Unknown."
    @SerializedName("locationTimestamp")
    private var _locationTimestamp: Long = 0L
    @SerializedName("locationSource")
    private var _locationSource: String = ""

    fun getJson(): String = Gson().toJson(this).toString()
    /**
     * The row's timestamp is the moment of this call, not locationTimestamp; the address and
     * coordinates come from this wrapper.
     */
    fun getNewLocationEntity(): LocationEntity {
        val timestamp = now2()
        // employee id of the stored login, 0 when nobody is logged in
        val loginResponse = Gson().fromJson(AppPreferences().getString("LF.login.model"), LoginResponse::class.java)
        return LocationEntity(
            0,
            this.latitude,
            this.longitude,
            this.locationAddress,
            loginResponse?.employeeId ?: 0,
            timestamp,
            false,
            0L
        )
    }

    companion object {
        const val KEY_PREF = "LW.object"

        /**
         * When Gson yields null for the stored string, a default wrapper is returned instead, with
         * status false, zero coordinates and "Unknown." texts.
         */
        fun getLastKnownLocation(): LocationWrapper {
            return Gson().fromJson(AppPreferences().getString(KEY_PREF), LocationWrapper::class.java)
                ?: LocationWrapper()
        }

        fun prepare(
            address: String,
            latitude: Double,
            longitude: Double,
            source: String
        ): LocationWrapper {
            // Status stays false and msg is blank; the timestamp and source are set in apply
            // because the timestamp has no constructor parameter.
            return LocationWrapper(
                msg = "",
                locationAddress = address,
                latitude = latitude,
                longitude = longitude
            ).apply {
                locationTimestamp = now2()
                locationSource = source
            }
        }
    }

    /**
     * Copies status, message, coordinates and address, each firing its notification; this
     * wrapper's timestamp and source are left as they were.
     */
    fun replaceData(wrapper: LocationWrapper) {
        this.status = wrapper.status
        this.msg = wrapper.msg
        this.latitude = wrapper.latitude
        this.longitude = wrapper.longitude
        this.locationAddress = wrapper.locationAddress
    }

    fun saveThisLocation() {
        saveLocationWrapper(this)
    }

    override fun toString(): String {
        return getJson()
    }

    // the numbers passed to notifyPropertyChanged are data-binding property ids
    var status: Boolean
        @Bindable get() = _status
        set(value) {
            _status = value
            notifyPropertyChanged(25)
        }
    var msg: String
        @Bindable get() = _msg
        set(value) {
            _msg = value
            notifyPropertyChanged(22)

        }

    var latitude: Double
        @Bindable get() = _latitude
        set(value) {
            _latitude = value
            notifyPropertyChanged(15)

        }

    var longitude: Double
        @Bindable get() = _longitude
        set(value) {
            _longitude = value
            notifyPropertyChanged(20)

        }

    var locationAddress: String
        @Bindable get() = _locationAddress
        set(value) {
            _locationAddress = value
            notifyPropertyChanged(16)
        }
    var locationTimestamp: Long
        @Bindable get() = _locationTimestamp
        set(value) {
            _locationTimestamp = value
            notifyPropertyChanged(18)
        }
    /**
     * Unlike the other properties, source is not bindable and sends no change notification.
     */
    var locationSource: String
        get() = _locationSource
        set(value) {
            _locationSource = value
        }

    init {
        this.status = status
        this.msg = msg
        this.latitude = latitude
        this.longitude = longitude
        this.locationAddress = locationAddress
        // A null source is stored as an empty string, so the property is never null.
        this.locationSource = locationSource ?: ""
    }
}
