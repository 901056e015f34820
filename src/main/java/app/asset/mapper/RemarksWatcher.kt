package app.asset.mapper

import android.text.Editable
import android.text.TextWatcher

/**
 * Writes the typed item remarks into the row's model. An unbound holder stores nothing.
 */
class RemarksWatcher(private val holder: AssetItemViewHolder) : TextWatcher {
  override fun afterTextChanged(text: Editable?) {
    if (holder.adapterPosition == -1) return

    holder.internalActionListener.setRemarks(holder.adapterPosition, text.toString())
  }

  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
