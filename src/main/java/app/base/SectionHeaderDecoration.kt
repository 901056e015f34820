/*
 * Reserves room above each section header row and paints one shared header view over those rows
 * after the children are drawn. The view is inflated and prepared on the first onDrawOver, then
 * reused. Each paint sets its title when it is a TextView, measures it to the list's width and
 * shifts the canvas to the row.
 */
package app.base

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header layout over each section header position, pushed down by offset; with showLast
 * the header of the section at the top stays pinned there while the list scrolls.
 */
open class SectionHeaderDecoration(
    private val headerLayout: Int,
    private val offset: Int,
    private val showLast: Boolean,
    private val headerProvider: SectionCallback
) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isSectionHeader(position: Int): Boolean
        fun getSectionTitle(position: Int): CharSequence
    }

    private var headerView: View? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Positions that start a section get offset pixels of room above them. A view with no
        // adapter position, such as one being removed, gets none.
        if (position != RecyclerView.NO_POSITION && headerProvider.isSectionHeader(position)) outRect.top = offset
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val header = headerView ?: LayoutInflater.from(parent.context).inflate(headerLayout, parent, false)
            .also { prepare(it); headerView = it }
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // With showLast, the first attached child always draws a header, even when it does not
            // start a section, so the current section's title stays on top.
            val pinned = showLast && index == 0
            if (!pinned && !headerProvider.isSectionHeader(position)) continue
            var section = position
            // Walks back to the section start: a child at 7 with starts at 0 and 5 takes the title
            // of 5. The walk stops at 0, which the next check skips unless it is a header.
            while (section > 0 && !headerProvider.isSectionHeader(section)) section--
            if (!headerProvider.isSectionHeader(section)) continue
            (header as? TextView)?.text = headerProvider.getSectionTitle(section)
            measure(header, parent)
            // A pinned header never rises above the top edge: child.top 20 and offset 50 give 0,
            // not -30.
            val top = if (pinned) maxOf(0, child.top - offset) else child.top - offset
            canvas.save()
            canvas.translate(0f, top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    /** Fills the header view once, after it is inflated. */
    protected open fun prepare(header: View) {}

    private fun measure(view: View, parent: ViewGroup) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
