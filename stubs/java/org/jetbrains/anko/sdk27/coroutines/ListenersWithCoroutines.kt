// Stand-in for Anko's sdk27 coroutine listeners (org.jetbrains.anko.sdk27.coroutines, anko-sdk27-coroutines, not served):
// only the members the app calls. As in Anko, each event starts the handler in a coroutine on the given context.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onFocusChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit
) {
    setOnFocusChangeListener { v, hasFocus ->
        GlobalScope.launch(context) { handler(v, hasFocus) }
    }
}
