package np.net.dynamic.hrm

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device has Play services (Robolectric has none, and its own shadow of them is not served for 4.18.1). */
@Implements(value = GoogleApiAvailability::class, isInAndroidSdk = false)
class ShadowPlayServices {
    @Implementation
    protected fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
