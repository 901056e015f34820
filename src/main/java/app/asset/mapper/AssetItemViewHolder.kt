/*
 * Holds the input views of one asset row and connects them to the adapter's ItemActionListener. On
 * each bind it attaches a remove-click listener, the three text watchers built once per holder,
 * and a new category selection listener. Each of these reads the holder's adapterPosition when it
 * fires and reports the change through internalActionListener.
 */
package app.asset.mapper

import android.view.View
import android.widget.Button
import android.widget.Spinner
import app.base.BaseListAdapter
import com.google.android.material.textfield.TextInputEditText
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R

class AssetItemViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder<BaseModel>(itemView) {
  val removeButton: Button = itemView.findViewById(R.id.btn_remove)
  val productNameInput: TextInputEditText = itemView.findViewById(R.id.iadi_product_name)
  val quantityInput: TextInputEditText = itemView.findViewById(R.id.iadi_product_qty)
  val remarksInput: TextInputEditText = itemView.findViewById(R.id.iadi_product_remarks)
  val categorySpinner: Spinner = itemView.findViewById(R.id.iadi_spinner)
  private val productNameWatcher = ProductNameWatcher(this)
  private val quantityWatcher = QuantityWatcher(this)
  private val remarksWatcher = RemarksWatcher(this)
  /**
   * This is assigned in the adapter's onCreateViewHolder. A watcher or listener that fires before
   * that throws UninitializedPropertyAccessException.
   */
  lateinit var internalActionListener: ItemActionListener

  override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>) {
    // Smart-casts the model. A model of another type throws ClassCastException here, before any
    // listener is attached.
    model as AssetUiModel
    super.bind(model, clickListener)
    removeButton.setOnClickListener(RemoveClickListener(this))
    // addTextChangedListener adds rather than replaces, so each field's single watcher is removed
    // before it is attached again on a rebind of a recycled holder.
    productNameInput.removeTextChangedListener(productNameWatcher)
    productNameInput.addTextChangedListener(productNameWatcher)
    quantityInput.removeTextChangedListener(quantityWatcher)
    quantityInput.addTextChangedListener(quantityWatcher)
    remarksInput.removeTextChangedListener(remarksWatcher)
    remarksInput.addTextChangedListener(remarksWatcher)
    categorySpinner.onItemSelectedListener = CategorySelectListener(this)
  }
}
