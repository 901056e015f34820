package app.location.sync

/**
 * Logs the given value's string form each time this runs.
 */
class WorkInfoLogger(val workInfo: r.d.b.a.a.a<*>) : Runnable {
    override fun run() {
        b0.a.a.c.a("work info : $workInfo")
    }
}
