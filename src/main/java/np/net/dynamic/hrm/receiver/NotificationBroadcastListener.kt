package np.net.dynamic.hrm.receiver

import timber.log.Timber
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

//this class simply cancels an open notification
//whose id is passed with the intent extras
class NotificationBroadcastListener : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        //get the idToCancel
        val idToCancel = intent?.extras?.run {
           // Bundle.getInt returns 0 when the key is absent, so idToCancel is null only when the
           // intent or its extras are null.
           getInt("NBL.id.to.ccl")
        }

        if (context != null && idToCancel != null) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(idToCancel)
            Timber.d("cancelled notification with id : %s", idToCancel)
        }
        else //context could be null; print intent
            Timber.d("context or idToCancel is null. %s", intent)
    }

}
