/*
 * Begins a reverse-geocoding run for the service. It loads the signed-in employee's locations
 * whose address is unknown into the service's list, posts a progress notification, and starts
 * resolving the entry at currentIndex. Without a login model it broadcasts 2 and shuts down; with
 * nothing to resolve it broadcasts 1 and shuts down. Later steps are driven by the address
 * callback, which calls back into the service to retry the current item or move to the next.
 */
package app.sync.tasks

import timber.log.Timber
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.format.NotificationHelper2
import com.google.gson.Gson
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.ReverseGeoCodeService

class ReverseGeoCodeRunnable(private val service: ReverseGeoCodeService) : Runnable {

    override fun run() {
        // get the instance of database and get all unknown addresses
        val preferences = AppPreferences()
        val response : LoginResponse? = Gson().fromJson(preferences.getString("LF.login.model"), LoginResponse::class.java)

        if(null == response){
            Timber.d("User is null.")
            service.broadcastResult(2)
            service.shutDown()
            return
        }

        val list = AppDatabase.getDatabase().locationDao().getUnknownLocation(response.employeeId)
        // Results are appended, so any entries already in the list stay ahead of them, and the
        // empty check below counts both.
        service.locationsAddressUnresolved.addAll(list)
        if (service.locationsAddressUnresolved.isEmpty()) {
            Timber.d("The list is empty.")
            service.broadcastResult(1)
            service.shutDown()
            return
        }


        val context : Context = service
        val name = context.resources.getString(R.string.app_name)

        val notIntent = Intent()
        val description = "Please wait while we reverse geocode."
        val formattedMessage = NotificationHelper2.stripHtml(description)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras instead of creating a new one.
        val pendingIntent = PendingIntent.getActivity(context, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        notBuilder.setColor(context.resources.getColor(R.color.colorPrimary))
        notBuilder.setSmallIcon(R.drawable.logo)
        notBuilder.setContentTitle("Reverse Geo Coding Progress")
        notBuilder.setContentText(formattedMessage)
        notBuilder.setAutoCancel(true)
        notBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        notBuilder.setContentIntent(pendingIntent)

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notBuilder.setChannelId(CHANNEL_ID)

            if (null != mNotificationManager) {
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }

        // The fixed id 6329 makes a later post replace this progress notification rather than add
        // a second one.
        mNotificationManager?.notify(6329, notBuilder.build())

        // The list is known to be non-empty here; with currentIndex at 0 this picks the first
        // unknown location.
        service.currentItem = service.locationsAddressUnresolved[service.currentIndex]
        service.resolveCurrentAddress()
    }

    companion object {
        /**
         * Channel id shared by the builder and by the channel created on API 26 and above.
         */
        const val CHANNEL_ID = "1001"
    }
}
