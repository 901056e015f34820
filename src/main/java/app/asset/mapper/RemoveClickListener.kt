/*
 * Removes the holder's row through the listener, then blanks its three text fields, skipping
 * holders without a position.
 */
package app.asset.mapper

import android.view.View

class RemoveClickListener(private val holder: AssetItemViewHolder) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (holder.adapterPosition == -1) return

    holder.internalActionListener.removeAt(holder.adapterPosition)
    holder.productNameInput.setText("")
    holder.remarksInput.setText("")
    holder.quantityInput.setText("")
  }
}
