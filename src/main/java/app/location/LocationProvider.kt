package app.location

import android.content.Context
import android.location.Geocoder
import org.jetbrains.anko.doAsync
import timber.log.Timber
import java.util.Locale

/**
 * Turns coordinates into an address with the platform geocoder. A lookup that fails or finds
 * nothing gives "Unknown.", which ReverseGeoCodeService later tries again.
 */
class LocationProvider(context: Context) {

    private val geocoder = Geocoder(context.applicationContext, Locale.getDefault())
    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * Free text describing the fix ("Fresh Location.", "Stale Location."); LocationViewModel
     * copies it into the wrapper.
     */
    var locationType: String = ""

    /**
     * Receives the result of setGeoCoder and fetchAddress.
     */
    var addressCallback: AddressCallback? = null

    fun setCoordinates(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Looks up the coordinates set last on a background thread, because the geocoder blocks, and
     * hands the address to callback there.
     */
    fun fetchAddress(callback: AddressCallback) {
        addressCallback = callback
        val lat = latitude
        val lon = longitude
        doAsync { callback.onAddressResolved(resolve(lat, lon), lat, lon) }
    }

    /**
     * Looks up these coordinates on the calling thread and hands the address to addressCallback.
     */
    fun setGeoCoder(latitude: Double, longitude: Double) {
        setCoordinates(latitude, longitude)
        addressCallback?.onAddressResolved(resolve(latitude, longitude), latitude, longitude)
    }

    private fun resolve(latitude: Double, longitude: Double): String {
        return try {
            val address = geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
                    ?: return "Unknown."
            val lines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }
            lines.joinToString(", ").ifBlank { "Unknown." }
        } catch (e: Exception) {
            Timber.d("could not resolve address : %s", e.localizedMessage)
            "Unknown."
        }
    }

    interface AddressCallback {
        fun onAddressResolved(address: String, latitude: Double, longitude: Double)
    }
}
