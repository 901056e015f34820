package app.asset.mapper

import android.text.Editable
import android.text.TextWatcher

class QuantityWatcher(private val holder: AssetItemViewHolder) : TextWatcher {
  override fun afterTextChanged(text: Editable?) {
    // Returns when the holder is unbound or the text is blank; otherwise it goes on to parse.
    if (holder.adapterPosition == -1 || text.toString().isBlank()) return

    try {
      // Non-numeric or out-of-range text throws NumberFormatException and leaves the stored
      // quantity unchanged.
      holder.internalActionListener.setQuantity(holder.adapterPosition, text.toString().toInt())
    } catch (ex: NumberFormatException) {
      //ignored
    }
  }

  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
