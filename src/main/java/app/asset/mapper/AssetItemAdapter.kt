/*
 * Keeps an editable list of asset rows for a RecyclerView and writes the user's edits back into
 * the row models. Each view holder made here gets the adapter's listener. The holder's watchers
 * and spinner listener call that listener with the holder's current position. The listener then
 * sets the matching field on the AssetUiModel at that index. Binding fills each holder's category
 * spinner from the categories list, so that list must be filled before rows are shown.
 */
package app.asset.mapper

import timber.log.Timber
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.asset.AssetCategoryResponse
import np.net.dynamic.hrm.goodLife.R

class AssetItemAdapter : BaseListAdapter<BaseModel>() {

  /**
   * The owning screen fills this list. It is copied into a spinner only when that spinner has no
   * adapter yet, so later changes do not reach spinners that already have one.
   */
  val categories: MutableList<AssetCategoryResponse> = mutableListOf()

  var listener: ItemActionListener = object : ItemActionListener {
    override fun setCategory(position: Int, categoryId: Int) {
      item(position).assetCategoryId = categoryId
    }

    override fun setName(position: Int, name: String) {
      item(position).name = name
    }

    override fun setQuantity(position: Int, value: Int) {
      item(position).quantity = value
    }

    override fun setRemarks(position: Int, remarks: String) {
      item(position).remarks = remarks
    }

    override fun removeAt(position: Int) {
      items.removeAt(position)
      notifyItemRangeRemoved(position, 1)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bindItem(holder as AssetItemViewHolder, position)
  }

  fun bindItem(holder: AssetItemViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)

    // A recycled holder keeps its spinner adapter, so the adapter is built once per holder.
    // ArrayAdapter shows each category by its toString().
    if (holder.categorySpinner.adapter == null) {
      holder.categorySpinner.adapter = ArrayAdapter<AssetCategoryResponse>(
          holder.itemView.context,
          android.R.layout.simple_list_item_1
      ).apply {
        setNotifyOnChange(true)
        addAll(categories)
      }
    }

    Timber.d("we haveee ----- %s", items[position])

    // preselect the first category for items that have none yet
    if (holder.categorySpinner.adapter.count > 0 && item(position).assetCategoryId == 0) holder.categorySpinner.setSelection(0)
  }

  /**
   * Casts the stored BaseModel. An item that is not an AssetUiModel throws ClassCastException.
   */
  private fun item(position: Int) = items[position] as AssetUiModel

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    AssetItemViewHolder(inflateItem(R.layout.item_asset_detail_input, parent)).also {
      // Every holder shares this one listener, so all row edits go through the position-based
      // setters above.
      it.internalActionListener = listener
    }
}
