/*
 * Turns system connectivity-change broadcasts into one boolean callback for subclasses, and offers
 * static helpers to register and unregister such receivers.
 */
package app.network

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

abstract class ConnectivityReceiver : BroadcastReceiver() {

    companion object {

        @JvmStatic
        fun register(context: Context, receiver: ConnectivityReceiver) {
            context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }

        @JvmStatic
        fun register(service: Service, receiver: ConnectivityReceiver) {
            // A Service is a Context, so this overload only forwards.
            register(service as Context, receiver)
        }

        @JvmStatic
        fun unregister(context: Context, receiver: ConnectivityReceiver) {
            context.unregisterReceiver(receiver)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing no-connectivity extra defaults to false, so the callback gets connected =
        // true.
        onConnectivityChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
    }

    abstract fun onConnectivityChanged(connected: Boolean)

}
