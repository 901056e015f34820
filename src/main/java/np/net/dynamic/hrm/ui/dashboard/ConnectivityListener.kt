/*
 * Writes each connectivity change reported by ConnectivityReceiver into AppPreferences as a
 * boolean, so other code can read the last known network state.
 */
package np.net.dynamic.hrm.ui.dashboard

import app.network.ConnectivityReceiver
import app.session.prefs.AppPreferences

class ConnectivityListener : ConnectivityReceiver() {
    override fun onConnectivityChanged(isConnected: Boolean) {
        AppPreferences().putBoolean("KICTN.key_is_connected_", isConnected)
    }

}
