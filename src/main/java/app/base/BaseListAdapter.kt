/*
 * Keeps a list of models for a RecyclerView and notifies the adapter on each change. Every row is
 * bound through BaseViewHolder, so a click reports the model and its current position to
 * clickListener.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.BaseModel

/**
 * RecyclerView.Adapter for handling
 * adding and removing variety of models from
 * a recycler view
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>()
        where T : BaseModel {
    var items: ArrayList<T> = ArrayList()
    /**
     * Must be set before the first bind, because onBindViewHolder reads it for every row.
     */
    lateinit var clickListener: OnItemClickListener<T>

    fun addItem(model: T) {
        this.items.add(model)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Replaces rather than appends: the old items are cleared first, then the new list is reported
     * as inserted from position 0.
     */
    fun addItems(list: List<T>) {
        this.clearItems()
        this.items.addAll(list)
        notifyItemRangeInserted(0, list.size)
        AppLog.i("added data : %s", list.size)
    }

    fun inflateItem(layout: Int, parent: ViewGroup): View {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        return inflater.inflate(layout, parent, false)
    }

    fun clearItems() {
        AppLog.i("clearing items.")
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model:T = items[position]
        // Subclasses must create BaseViewHolder instances, or this cast fails at bind time.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<T>).bind(model, clickListener)
    }


    /**
     * callback for item click on the recyclerview
     */
    interface OnItemClickListener<in T> {
        /**
         * callback method for item click on a recyclerview
         */
        fun onItemClick(item: T, position: Int)
    }

    open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) where T : BaseModel{
        open fun bind(model: T, clickListener: OnItemClickListener<T>) {
            itemView.setOnClickListener {
                // The position is read at click time, so it reflects any later shifts in the list.
                clickListener.onItemClick(model, adapterPosition)
            }
        }
    }
}
