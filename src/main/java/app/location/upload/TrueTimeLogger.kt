package app.location.upload

import java.util.Date

object TrueTimeLogger : u.a.n.b<Any> {
    override fun accept(t: Any?) {
        // Throws ClassCastException if the value is not a Date.
        val date = t as Date
        b0.a.a.d("TrueTime was initialized and we have a time: $date")
    }
}
