package app.sync.tasks

object ErrorLogConsumer : u.a.n.b<Throwable> {

    /**
     * Only logs the error. Nothing is rethrown or retried here.
     */
    override fun accept(value: Throwable?) {
        b0.a.a.c.a("an error was thrown : $value")
    }
}
