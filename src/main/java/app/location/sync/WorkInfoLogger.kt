/*
 * Runnable that writes the given future's string form to the debug log when run.
 */
package app.location.sync

import com.google.common.util.concurrent.ListenableFuture
import timber.log.Timber

class WorkInfoLogger(val workInfo: ListenableFuture<*>) : Runnable {
    override fun run() {
        Timber.d("work info : $workInfo")
    }
}
