package np.net.dynamic.hrm

import com.google.android.material.snackbar.BaseTransientBottomBar
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Material's snackbar queue holds a snackbar that waits for the one on screen only weakly. The
 * tests' frequent collections would drop it before it shows, which a device's rare ones seldom do:
 * each shown snackbar is kept until the next test.
 */
@Implements(value = BaseTransientBottomBar::class, isInAndroidSdk = false)
class ShadowKeptSnackbar {
    @RealObject
    private lateinit var bar: BaseTransientBottomBar<*>

    @Implementation
    protected fun show() {
        kept.add(bar)
        reflector(Shown::class.java, bar).show()
    }

    @ForType(BaseTransientBottomBar::class)
    private interface Shown {
        @Direct
        fun show()
    }

    companion object {
        val kept = ArrayList<Any>()
    }
}
