package app.asset.mapper

/**
 * Row edits are reported by adapter position. Implementations index the item list directly, so the
 * position must be current.
 */
interface ItemActionListener {
  fun setName(position: Int, name: String) //on text changed
  fun setQuantity(position: Int, value: Int) //on text changed
  fun setRemarks(position: Int, remarks: String)//on text changed
  fun setCategory(position: Int, categoryId: Int)//on item selected from the spinner
  fun removeAt(position: Int)//do not call update on items, just remove and notifyRangeChange with position and 1
}
