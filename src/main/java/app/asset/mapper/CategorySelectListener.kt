/*
 * Reports the chosen category's id to the adapter for this holder's row. It returns early for an
 * unbound holder or an invalid selection, and only logs entries that are not
 * AssetCategoryResponse.
 */
package app.asset.mapper

import timber.log.Timber
import android.view.View
import android.widget.AdapterView
import np.net.dynamic.hrm.data.remote.response.asset.AssetCategoryResponse

class CategorySelectListener(private val holder: AssetItemViewHolder) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    // -1 is RecyclerView.NO_POSITION for the holder and AdapterView.INVALID_POSITION for the
    // spinner.
    if (holder.adapterPosition == -1 || position == -1) return

    val item = holder.categorySpinner.getItemAtPosition(position)
    if (item is AssetCategoryResponse) {
      Timber.d("this item : %s", item)
      //we send back the id instead of string.
      holder.internalActionListener.setCategory(holder.adapterPosition, item.assetCategoryId)
    } else Timber.d("item was null %s", holder.categorySpinner.getItemAtPosition(position))
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {

  }
}
