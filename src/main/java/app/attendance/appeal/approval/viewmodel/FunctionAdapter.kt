/*
 * Wraps a Kotlin lambda as an androidx Function, forwarding each input to it unchanged.
 */
package app.attendance.appeal.approval.viewmodel

import androidx.arch.core.util.Function

class FunctionAdapter(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return function(input)
    }
}
