package app.attendance

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.DateUtils
import app.format.LanguageHelper
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.goodLife.R
import r.e.q_2

class ServerAttendanceAdapter : BaseListAdapter<BaseModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateItem(R.layout.item_server_attendance, parent)
        return ServerAttendanceViewHolder(view)
    }

    class ServerAttendanceViewHolder(itemView: View) : BaseViewHolder<BaseModel>(itemView) {
        val statusView: TextView = itemView.findViewById(R.id.isa_status)
        val inView: TextView = itemView.findViewById(R.id.isa_in)
        val outView: TextView = itemView.findViewById(R.id.isa_out)
        val monthView: TextView = itemView.findViewById(R.id.isa_month)
        val dayView: TextView = itemView.findViewById(R.id.isa_day)

        override fun bind(model: BaseModel, clickListener: OnItemClickListener) {
            // Any model that is not a ServerAttendanceUiKojo makes this cast throw
            // ClassCastException.
            model as ServerAttendanceUiKojo
            super.bind(model, clickListener)
            b0.a.a.c.a("%s", model)
            statusView.text = model.fullStatus
            val info = "status ${model.fullStatus}"
            b0.a.a.c.a(info)
            // The first value of color fills the status background. The second value is passed on
            // separately with the same view.
            statusView.setBackgroundColor(model.color.first)
            q_2.b(statusView, model.color.second)
            inView.text = model.logInTimeForHumans
            outView.text = model.logOutTimeForHumans

            // set the date where English language is selected
            if (LanguageHelper.isNotNepali()) {
                // englishDate is an RFC 3339 string. It is parsed once for the month abbreviation
                // and again for the day of the month.
                monthView.text = DateUtils.getMonthAbbrev(DateUtils.parseRfc3339Hours(model.englishDate))
                dayView.text = DateUtils.getDayOfMonth(DateUtils.parseRfc3339Hours(model.englishDate)).toString()
            } else {
                // In nepaliDate, the first value is the month text and the second is the day
                // number.
                monthView.text = model.nepaliDate.first
                dayView.text = model.nepaliDate.second.toString()
                inView.text = model.logInTimeForHumans
                outView.text = model.logOutTimeForHumans
            }
        }
    }
}
