/*
 * Lifecycle observer with no state; when the observed owner reaches ON_DESTROY, its handler throws
 * a NullPointerException.
 */
package np.net.dynamic.hrm.core.internet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FragmentReceiverUnregisterObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        throw NullPointerException()
    }
}
