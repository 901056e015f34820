/*
 * Adapts a Kotlin lambda to androidx Function by delegating apply to it.
 */
package app.attendance.appeallist

import androidx.arch.core.util.Function

class ResponseMapper<P, R>(private val function: (P) -> R): Function<P, R> {
    override fun apply(input: P): R {
        return function(input)
    }

}
