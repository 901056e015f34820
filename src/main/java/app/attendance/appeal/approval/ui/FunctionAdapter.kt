/*
 * Wraps a Kotlin lambda as an androidx Function, and apply simply calls it.
 */
package app.attendance.appeal.approval.ui

import androidx.arch.core.util.Function

class FunctionAdapter<I, O>(private val function: (I) -> O) : Function<I, O> {
    override fun apply(input: I): O {
        return function.invoke(input)
    }
}
