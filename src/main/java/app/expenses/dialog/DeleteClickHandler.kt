/*
 * Forwards a delete click on one row to the adapter's delete listener, with the position captured
 * when the row was bound.
 */
package app.expenses.dialog

import android.view.View

class DeleteClickHandler(
    private val adapter: FileListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.deleteClickListener.onDeleteClicked(position)
    }
}
