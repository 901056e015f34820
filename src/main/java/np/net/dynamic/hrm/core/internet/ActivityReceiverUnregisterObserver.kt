/*
 * Lifecycle observer that unregisters a ConnectivityReceiver from its activity when that
 * activity's lifecycle reaches ON_DESTROY.
 */
package np.net.dynamic.hrm.core.internet

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.network.ConnectivityReceiver

class ActivityReceiverUnregisterObserver(val activity: AppCompatActivity, val receiver: ConnectivityReceiver) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Throws IllegalArgumentException if the receiver was not registered on this activity.
        activity.unregisterReceiver(receiver)
    }
}
