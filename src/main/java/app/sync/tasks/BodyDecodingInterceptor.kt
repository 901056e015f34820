/*
 * Rewrites an incoming push notification's text by reading the payload's "body" field and
 * stripping HTML from it. The plain text is then set as both the short content text and an
 * expanded big-text style.
 */
package app.sync.tasks

import androidx.core.app.NotificationCompat
import app.format.NotificationHelper2
import com.onesignal.OSNotificationReceivedResult

class BodyDecodingInterceptor(private val result: OSNotificationReceivedResult?) : NotificationCompat.Extender {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // If result or its JSON is missing, or its "body" field is empty, builder is returned
        // unchanged.
        val jsonObject = result?.payload?.toJSONObject()

        jsonObject?.let {
            val dirtyBody = it.getString("body")
            if(dirtyBody.isNotEmpty()){
                val plainText = NotificationHelper2.stripHtml(dirtyBody)
                val newBody = NotificationCompat.BigTextStyle()
                newBody.bigText(plainText)
                // Setting both the content text and BigTextStyle makes the collapsed and expanded
                // views show the same stripped text.
                builder.setContentText(plainText)
                builder.setStyle(newBody)
            }
        }

        return builder
    }

}
