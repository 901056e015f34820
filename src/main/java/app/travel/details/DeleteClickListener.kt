/*
 * Forwards a row's delete tap, with its bound position and item, to the adapter's deleteListener,
 * which must be set.
 */
package app.travel.details

import android.view.View

class DeleteClickListener(private val adapter: DetailsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.deleteListener!!.onDetailDelete(position, adapter.detailList[position])
    }

}
