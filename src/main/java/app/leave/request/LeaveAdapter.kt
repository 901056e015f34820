/*
 * Binds leave records to a RecyclerView, with one layout for stored requests and another for
 * server responses. getItemViewType picks the kind from the first item alone, and
 * onCreateViewHolder inflates the matching holder. Each holder's bind casts the model and writes
 * dates and text into its views. Dates appear as Gregorian dd/MM/yyyy, or are converted through
 * NepaliDate when LanguageHelper reports Nepali.
 */
package app.leave.request

import timber.log.Timber
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseListAdapter.BaseViewHolder
import app.base.BaseListAdapter.OnItemClickListener
import app.format.DateUtils2
import app.picker.date.NepaliDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import np.net.dynamic.hrm.goodLife.R
import app.format.LanguageHelper

class LeaveAdapter() : BaseListAdapter<BaseModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 is for LeaveRequest items; any other value, in practice 2, gets the
            // server layout.
            1 -> LeaveRequestViewHolder(inflateItem(R.layout.item_leave_request, parent))
            else -> LeaveResponseViewHolder(inflateItem(R.layout.item_leave_request_server, parent))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored and only items[0] is inspected, so all items must share the
        // first item's type or the cast in bind throws. RecyclerView asks only about positions
        // that exist, so items is non-empty here.
        return if (items[0] is LeaveRequest) {
            1
        } else {
            2
        }
    }

    class LeaveRequestViewHolder(itemView: View) : BaseViewHolder<BaseModel>(itemView) {

        private val dateFromView: TextView = itemView.findViewById(R.id.irl_date_from)
        private val dateToView: TextView = itemView.findViewById(R.id.irl_date_to)
        private val documentSubmittedView: TextView = itemView.findViewById(R.id.irl_document_submitted)
        private val remarksView: TextView = itemView.findViewById(R.id.irl_remarks)
        private val employeeMessageView: TextView = itemView.findViewById(R.id.ilr_employee_message)

        override fun bind(model: BaseModel, clickListener: OnItemClickListener<BaseModel>) {
            super.bind(model, clickListener)
            // The cast holds because getItemViewType chose this holder only when the first item is
            // a LeaveRequest.
            val leaveRequest = model as LeaveRequest

            if (LanguageHelper.isNotNepali()) {
                dateFromView.text = DateUtils2.reformatDisplayDate(leaveRequest.dateFrom)
                dateToView.text = DateUtils2.reformatDisplayDate(leaveRequest.dateTo)
            } else {
                // In the Nepali branch each date string is parsed as RFC 3339 into epoch
                // milliseconds, put into a Calendar and converted to a Nepali date before
                // formatting.
                val calDateFrom = Calendar.getInstance()
                val fromDateMillis = DateUtils2.parseRfc3339Millis(leaveRequest.dateFrom)
                calDateFrom.timeInMillis = fromDateMillis
                val dateFromAsNepali = NepaliDate(calDateFrom).convertToNepali().toFormattedString()
                dateFromView.text = dateFromAsNepali
                val calDateTo = Calendar.getInstance()
                val dateToMillis = DateUtils2.parseRfc3339Millis(leaveRequest.dateTo)
                calDateTo.timeInMillis = dateToMillis
                val dateToAsNepali = NepaliDate(calDateTo).convertToNepali().toFormattedString()
                dateToView.text = dateToAsNepali
            }

            // The remaining text fields are copied as they are; only the dates are reformatted.
            documentSubmittedView.text = leaveRequest.documentSubmittedPlaceHolder
            remarksView.text = leaveRequest.remarks
            employeeMessageView.text = leaveRequest.messageToEmployee
        }
    }

    /**
     * this class binds data from server to view holder
     */
    class LeaveResponseViewHolder(itemView: View) : BaseViewHolder<BaseModel>(itemView) {

        private val dateFromView: TextView = itemView.findViewById(R.id.ilrs_date_from)
        private val dateToView: TextView = itemView.findViewById(R.id.ilrs_date_to)
        private val leaveTypeView: TextView = itemView.findViewById(R.id.ilrs_leave_type)
        private val remarksView: TextView = itemView.findViewById(R.id.ilrs_remarks)
        private val approveRemarksView: TextView = itemView.findViewById(R.id.ilrs_approve_remarks)
        private val approvedByView: TextView = itemView.findViewById(R.id.ilrs_approved_by)
        private val approveTypeView: TextView = itemView.findViewById(R.id.ilrs_approve_type)

        override fun bind(model: BaseModel, clickListener: OnItemClickListener<BaseModel>) {
            super.bind(model, clickListener)
            val leaveResponse = model as LeaveResponse

            if (LanguageHelper.isNotNepali()) {
                // parse reads the leading yyyy-MM-dd'T'HH:mm:ss part and throws ParseException if
                // it does not match. .time gives milliseconds, which format accepts as a Number,
                // so the value comes out as dd/MM/yyyy.
                dateFromView.text = displayDateFormat.format(isoDateFormat.parse(leaveResponse.dateFrom).time)
                dateToView.text = displayDateFormat.format(isoDateFormat.parse(leaveResponse.dateTo).time)
            } else {
                // In this branch the date string is parsed by DateUtils2.parseCalendar instead of
                // the companion formatter.
                val calendarFrom = DateUtils2.parseCalendar(leaveResponse.dateFrom)
                val dateFromAsNepali = NepaliDate(calendarFrom).convertToNepali().toFormattedString()
                dateFromView.text = dateFromAsNepali

                val calendarTo = DateUtils2.parseCalendar(leaveResponse.dateTo)
                val dateToAsNepali = NepaliDate(calendarTo).convertToNepali().toFormattedString()
                dateToView.text = dateToAsNepali

                Timber.d("from : $dateFromAsNepali and to : $dateToAsNepali")
            }

            approvedByView.text = leaveResponse.approvedByUser
            remarksView.text = leaveResponse.remarks
            approveRemarksView.text = leaveResponse.approvedRemarks
            leaveTypeView.text = leaveResponse.leaveType
            approveTypeView.text = leaveResponse.approvedTypeAsString
        }
    }

    /**
     * These formatters are shared by every LeaveResponseViewHolder; Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale.
     */
    companion object {
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val displayDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    }
}
