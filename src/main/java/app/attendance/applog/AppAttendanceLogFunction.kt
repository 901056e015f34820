/*
 * Wraps a Kotlin function as the androidx Function that Transformations.map takes.
 */
package app.attendance.applog

import androidx.arch.core.util.Function

class AppAttendanceLogFunction<I, O>(private val function: (I) -> O) : Function<I, O> {
    override fun apply(input: I): O {
        return function(input)
    }
}
