/*
 * RxJava consumer that casts each value to a Date and logs it as the TrueTime result.
 */
package app.location.upload

import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.Date

object TrueTimeLogger : Consumer<Any> {
    override fun accept(t: Any?) {
        val date = t as Date
        Timber.d("TrueTime was initialized and we have a time: $date")
    }
}
