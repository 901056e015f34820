/*
 * Renders GPS log entries in a RecyclerView, using the header layout for position 0 and the
 * content layout for every other position. Items arrive as BaseModel, and each holder casts them
 * to GpsLogResponse, so an item of any other type throws ClassCastException in bind. The content
 * holder fills in the serial number, the location and a date line whose calendar depends on
 * LanguageHelper.
 */
package app.gpslog.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.LanguageHelper
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.GpsLogResponse
import np.net.dynamic.hrm.goodLife.R

class GpsLogAdapter : BaseListAdapter<BaseModel>() {
    inner class ContentViewHolder(view: View) : BaseViewHolder<BaseModel>(view) {
        val snView = view.findViewById<TextView>(R.id.gps_log_sn)
        val dateView = view.findViewById<TextView>(R.id.gps_log_date)
        val locationView = view.findViewById<TextView>(R.id.gps_log_location)
        override fun bind(model: BaseModel, clickListener: OnItemClickListener<BaseModel>) {
            val gpsLog = model as GpsLogResponse
            super.bind(gpsLog, clickListener)
            // Null text becomes an empty string through setTextSafely, so a recycled row is
            // overwritten rather than keeping the previous entry's text.
            setTextSafely(snView, gpsLog.sNo.toString())
            setTextSafely(locationView, gpsLog.location)

            AppLog.i("DateTime -> ${gpsLog.gpsDateTime}")

            // Non-Nepali locales show the readable date and Nepali uses getNepaliDate; both then
            // add the readable time after an @ separator.
            val date = if (LanguageHelper.isNotNepali()) {
                "${gpsLog.getReadableDate()} @ ${gpsLog.getReadableTime()}"
            } else {
                "${gpsLog.getNepaliDate()} @ ${gpsLog.getReadableTime()}"
            }

            setTextSafely(dateView, date)

        }

        fun setTextSafely(view: TextView, text: String?) {
            view.text = text ?: ""
        }

    }

    inner class HeaderViewHolder(view: View) : BaseViewHolder<BaseModel>(view) {
        override fun bind(model: BaseModel, clickListener: OnItemClickListener<BaseModel>) = super.bind(model as GpsLogResponse, clickListener)
    }

    open class BaseViewHolder<T : BaseModel>(view: View) : BaseListAdapter.BaseViewHolder<T>(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> HeaderViewHolder(inflateItem(R.layout.item_gps_log_header, parent))
        else -> ContentViewHolder(inflateItem(R.layout.item_gps_log_content, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = super.onBindViewHolder(holder, position)

    /**
     * Only position 0 gets type 1, the header; GpsLogViewModel inserts a blank GpsLogResponse at
     * index 0 to fill it.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 1
        else -> 2
    }
}
