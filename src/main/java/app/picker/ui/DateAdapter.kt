package app.picker.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.picker.date.BsDateConverter
import app.picker.listener.PositionListener
import app.picker.model.CalendarDate
import np.net.dynamic.hrm.goodLife.R
import java.util.ArrayList

/**
 * The cells of the picker's month grid, each a day number in Nepali digits. A click on a day
 * picks it; the confirm button reads selected.
 */
class DateAdapter<T : CalendarDate> : RecyclerView.Adapter<DateAdapter.DayHolder>(), PositionListener {

    val items = ArrayList<T>()

    /**
     * The picked cell, or null when no day is picked.
     */
    val selected: T?
        get() = items.firstOrNull { it.selected }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
        DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.ghadi_picker_day, parent, false) as TextView, this)

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val item = items[position]
        holder.day.text = item.date?.let { BsDateConverter.toNepaliDigits(it.day) } ?: ""
        holder.day.isEnabled = item.date != null
        holder.day.setBackgroundColor(if (item.selected) Color.LTGRAY else Color.TRANSPARENT)
    }

    /**
     * Picks the day at position; a blank cell or a position outside the list is ignored.
     */
    override fun onPositionSelected(position: Int) {
        if (items.getOrNull(position)?.date == null) return
        items.forEachIndexed { index, item ->
            if (item.selected) {
                item.selected = false
                notifyItemChanged(index)
            }
        }
        items[position].selected = true
        notifyItemChanged(position)
    }

    class DayHolder(val day: TextView, listener: PositionListener) : RecyclerView.ViewHolder(day) {
        init {
            day.setOnClickListener { listener.onPositionSelected(adapterPosition) }
        }
    }
}
