/*
 * RxJava consumer that casts each value to Throwable and prints its stack trace.
 */
package app.location.upload

import io.reactivex.functions.Consumer

object ThrowablePrinter : Consumer<Any> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable
        throwable.printStackTrace()
    }
}
