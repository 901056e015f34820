package np.net.dynamic.hrm

import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Retrofit delivers enqueue callbacks on the main looper only when it runs on Dalvik; under
 * Robolectric (HotSpot) this gives its platform the main-looper executor it has on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class ShadowRetrofitPlatform {
    @Implementation
    protected fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
