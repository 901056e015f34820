package app.location.upload

object ThrowablePrinter : u.a.n.b<Any> {
    override fun accept(t: Any?) {
        // Throws ClassCastException if the value is not a Throwable.
        val throwable = t as Throwable
        throwable.printStackTrace()
    }
}
