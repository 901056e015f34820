/*
 * Runs each submitted task at once on the calling thread, with no queue.
 */
package app.location.sync

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
