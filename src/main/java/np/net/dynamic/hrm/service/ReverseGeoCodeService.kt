/*
 * Resolves addresses for location records one by one inside a foreground service, doing the
 * geocoder work on a private HandlerThread. The start action checks for a network connection. If
 * one is present it posts ReverseGeoCodeRunnable to that thread; otherwise the service shuts down
 * at once. Each lookup goes through setGeoCoder on a lazily built LocationProvider, whose address
 * callback is an AddressResolveListener bound to this service. resolveNextLocation steps through
 * locationsAddressUnresolved until the end. Outcomes reach other components as a local
 * "RGCS.broad_cast" intent whose int extra is 1 on completion and 2 when offline.
 */
package np.net.dynamic.hrm.service

import timber.log.Timber
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.format.NotificationHelper2
import app.location.LocationProvider
import app.sync.tasks.AddressResolveListener
import app.sync.tasks.ReverseGeoCodeRunnable
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.ui.SplashScreenActivity

class ReverseGeoCodeService : Service() {

    companion object {
        /**
         * Unlike LocationSyncService.start, there is no running flag here, so every call delivers
         * a new start intent to the service.
         */
        fun start(context: Context?) {
            if (context == null) {
                Timber.d("passed context is null.")
                return
            }
            val localIntent = Intent(context.applicationContext, ReverseGeoCodeService::class.java)
            localIntent.action = "np.net.dynamic.hrm.service.ReverseGeoCodeService.start"
            ContextCompat.startForegroundService(context, localIntent)
        }
    }

    var counter = 0
    var retryCount = 0
    lateinit var currentItem: LocationEntity
    lateinit var notification: NotificationHelper2.Builder
    lateinit var mHandler: Handler
    val locationsAddressUnresolved = ArrayList<LocationEntity>()
    var currentIndex = 0
    /**
     * Built on first use, which happens inside a handler post, so the provider is created on the
     * worker thread.
     */
    val geoCodeProviderLazy = lazy {
        LocationProvider(applicationContext).apply {
            addressCallback = AddressResolveListener(this@ReverseGeoCodeService)
        }
    }

    fun resolveCurrentAddress() {
        // Posting keeps the geocoder call off the main thread and queues lookups in order on the
        // single worker looper.
        mHandler.post {
            geoCodeProviderLazy.value.setGeoCoder(currentItem.latitude, currentItem.longitude)
        }
    }

    fun shutDown() {
        // stopForeground removes the notification on Android 8 and later, and the explicit cancel
        // of 6329 removes the one shown by show() on older versions.
        stopForeground(true)
        NotificationManagerCompat.from(this).cancel(6329)
        stopSelf()
        Timber.d("Location SYNC SERVICE STOPPED.")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        if (this::mHandler.isInitialized) {
            // quitSafely lets messages that are already due run but drops later ones, so a lookup
            // still queued for later may never run.
            mHandler.looper.quitSafely()
        }
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        val handlerThread = HandlerThread("ReverseGeoCodeService")
        handlerThread.start()
        // The handler must exist before onStartCommand, since every lookup is posted to it.
        mHandler = Handler(handlerThread.looper)

        Timber.d("inside onCreate()")
        val notificationBuilder = NotificationHelper2.Builder(this@ReverseGeoCodeService)

        notificationBuilder.apply {
            playSound = true
            alertOnlyOnce = true
            text = "Please wait while we resolve unknown locations."
            title = "Resolving Address Please Wait"
            channelId = "resolve-locations"
            channelName = "Normal"
            contentIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashScreenActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        this@ReverseGeoCodeService.notification = notificationBuilder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder
                    .configure()
            // startForeground is required here because start() launches the service with
            // startForegroundService.
            startForeground(6329, notificationBuilder.build())
        } else {
            notificationBuilder.show(6329)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }

        when (intent.action?.let { Timber.d("action : %s", it); it }) {
            "np.net.dynamic.hrm.service.ReverseGeoCodeService.start" -> {

                val cm = App.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val networkInfo = cm?.activeNetworkInfo
                // A missing ConnectivityManager and the absence of an active network both count as
                // offline.
                val isConnected = networkInfo?.isConnected == true

                if (isConnected) {
                    Timber.d("Starting Foreground Service")
                    mHandler.post(ReverseGeoCodeRunnable(this))
                } else {
                    shutDown()
                    Timber.d("Internet connection unavailable.")
                    broadcastResult(2)
                }
            }
            "np.net.dynamic.hrm.service.ReverseGeoCodeService.stop" -> {
                shutDown()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun resolveNextLocation() {
        // The index is incremented before it is read, so it moves from the record just handled to
        // the next one; with two records and index 1, it becomes 2 and the service finishes.
        currentIndex++

        if (currentIndex >= locationsAddressUnresolved.size) {
            Timber.d("total resolved locations : " + locationsAddressUnresolved.size)

            // The result is broadcast before shutDown stops the service.
            broadcastResult(1) //completed
            shutDown()
            return
        }
        currentItem = locationsAddressUnresolved[currentIndex]
        resolveCurrentAddress()
        Timber.d("preparing next item at index :: " + currentIndex)
    }

    /**
     * Broadcasts the result to local receivers.
     */
    fun broadcastResult(data: Int) {
        val paramIntent = Intent("RGCS.broad_cast")
        paramIntent.putExtra("RGCS.broad_cast.data", data)
        LocalBroadcastManager.getInstance(this).sendBroadcast(paramIntent)
    }
}
