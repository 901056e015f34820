/*
 * Logs any Throwable passed to an Rx error callback at debug level, without rethrowing it.
 */
package app.sync.tasks

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(value: Throwable?) {
        Timber.d("an error was thrown : $value")
    }
}
