/*
 * A function object that shows its stored message as a short toast in the given context.
 */
package app.sync.tasks

import android.content.Context
import android.widget.Toast

class ShowToastMessageCopy(private val message: String) : (Context) -> Unit {

    override fun invoke(context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
