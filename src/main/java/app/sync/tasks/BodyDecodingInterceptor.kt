package app.sync.tasks

import androidx.core.app.NotificationCompat
import app.format.NotificationHelper2
import com.onesignal.OSNotificationReceivedResult

class BodyDecodingInterceptor(private val body: OSNotificationReceivedResult?) : NotificationCompat.Extender {
    override fun extend(chain: NotificationCompat.Builder): NotificationCompat.Builder {
        // If body or its JSON is missing, or its "body" field is empty, chain is returned
        // unchanged.
        val jsonObject = body?.payload?.toJSONObject()

        jsonObject?.let {
            val dirtyBody = it.getString("body")
            if(dirtyBody.isNotEmpty()){
                val decodedJsonString = NotificationHelper2.stripHtml(dirtyBody)
                val newBody = NotificationCompat.BigTextStyle()
                newBody.bigText(decodedJsonString)
                chain.setContentText(decodedJsonString)
                chain.setStyle(newBody)
            }
        }

        return chain
    }

}
