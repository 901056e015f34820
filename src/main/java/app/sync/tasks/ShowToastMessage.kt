/*
 * A function object that shows its message as a short toast in the context it is invoked with.
 */
package app.sync.tasks

import android.content.Context
import android.widget.Toast

class ShowToastMessage(private val message : String) : (Context) -> Unit {

    override fun invoke(context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
