/*
 * Binds server attendance records into list rows: status text and colours, in and out times, and a
 * month/day date badge. onCreateViewHolder inflates one row layout for every position, and
 * ServerAttendanceViewHolder.bind fills it from a ServerAttendanceUiKojo. The date badge's source
 * depends on the language LanguageHelper reports at bind time, so rows already on screen keep
 * their old text until they are bound again.
 */
package app.attendance

import timber.log.Timber
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.DateUtils2 as DateUtils
import app.format.LanguageHelper
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.goodLife.R

class ServerAttendanceAdapter : BaseListAdapter<ServerAttendanceUiKojo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateItem(R.layout.item_server_attendance, parent)
        return ServerAttendanceViewHolder(view)
    }

    /**
     * Looks up its five TextViews once per inflated row, so bind only sets text and colours on
     * views it already holds.
     */
    class ServerAttendanceViewHolder(itemView: View) : BaseViewHolder<ServerAttendanceUiKojo>(itemView) {
        val statusView: TextView = itemView.findViewById(R.id.isa_status)
        val inView: TextView = itemView.findViewById(R.id.isa_in)
        val outView: TextView = itemView.findViewById(R.id.isa_out)
        val monthView: TextView = itemView.findViewById(R.id.isa_month)
        val dayView: TextView = itemView.findViewById(R.id.isa_day)

        /**
         * getColor() returns a pair in which first becomes the status background and second the
         * status text colour. The in and out times are set before the language branch, so both
         * languages show them.
         */
        override fun bind(model: ServerAttendanceUiKojo, clickListener: OnItemClickListener<ServerAttendanceUiKojo>) {
            super.bind(model, clickListener)
            Timber.d("%s", model)
            statusView.text = model.getFullStatus()
            val info = "status ${model.getFullStatus()}"
            Timber.d(info)
            statusView.setBackgroundColor(model.getColor().first)
            statusView.setTextColor(model.getColor().second)
            inView.text = model.getLogInTimeForHumans()
            outView.text = model.getLogOutTimeForHumans()

            // set the date where English language is selected
            if (LanguageHelper.isNotNepali()) {
                // English: englishDate is parsed with parseRfc3339Hours, then reduced to a month
                // abbreviation and a numeric day of month. The day is turned into text with
                // toString because setting an Int as text would not show the number.
                monthView.text = DateUtils.getMonthAbbrev(DateUtils.parseRfc3339Hours(model.englishDate))
                dayView.text = DateUtils.getDayOfMonth(DateUtils.parseRfc3339Hours(model.englishDate)).toString()
            } else {
                // Nepali: getNepaliMonthAndDay gives the month label as first and the day number
                // as second; the day is converted to a string for the same reason as in the
                // English branch.
                monthView.text = model.getNepaliMonthAndDay().first
                dayView.text = model.getNepaliMonthAndDay().second.toString()
                inView.text = model.getLogInTimeForHumans()
                outView.text = model.getLogOutTimeForHumans()
            }
        }
    }
}
