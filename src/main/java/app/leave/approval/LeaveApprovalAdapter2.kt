/*
 * Shows leave approval records as item_request_approval rows in a RecyclerView. Each bind fills in
 * the approval status, the leave duration details and the dates, using English or Nepali
 * formatting depending on the app language. It also attaches new listeners for downloading and
 * opening attachments and for the details toggle. Expanded state is kept on each item rather than
 * on the holder, so a recycled row shows whatever state its current item carries.
 * ExpandToggleListener changes that flag and rebinds the one row.
 */
package app.leave.approval

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import np.net.dynamic.hrm.goodLife.R

class LeaveApprovalAdapter2 :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the adapter's only data source. It is never filled here, so callers add items and
     * send the matching notify calls.
     */
    val items = ArrayList<LeaveRequestApprovalListUi>()

    /**
     * Looks up every child view once per inflated row. Bind then only assigns text, visibility and
     * listeners.
     */
    class LeaveApprovalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Main details
        val downloadProgress =
            view.findViewById<ProgressBar>(R.id.pb_leave_approval_downloading_progress)
        val attachmentDownloadText =
            view.findViewById<TextView>(R.id.tv_downloading_attachment)
        val progressGroup = view.findViewById<Group>(R.id.leave_approval_progress_group)
        val expandableLayout = view.findViewById<ConstraintLayout>(R.id.cl_expandable)
        val toggleDetailsButton = view.findViewById<Button>(R.id.button6)
        // Approval Details
        val statusText = view.findViewById<TextView>(R.id.tv_leave_request_approval_status)
        val approvedByTitle = view.findViewById<TextView>(R.id.tv_leave_request_approved_by_title)
        val approvedByText = view.findViewById<TextView>(R.id.tv_leave_request_approved_by)
        val approvedRemarks =
            view.findViewById<TextView>(R.id.tv_leave_request_approved_remarks)
        val approvedDateTime =
            view.findViewById<TextView>(R.id.tv_leave_request_approved_date_time)

        // Leave Details
        val leaveDuration =
            view.findViewById<TextView>(R.id.tv_leave_duration_completed_leave_approval)
        val leavePeriodTitle =
            view.findViewById<TextView>(R.id.tv_leave_period_title_completed_leave_approval)
        val leavePeriod =
            view.findViewById<TextView>(R.id.tv_leave_period_completed_leave_approval)
        val leaveHoursTitle =
            view.findViewById<TextView>(R.id.tv_leave_hours_title_completed_leave_approval)
        val leaveHours =
            view.findViewById<TextView>(R.id.tv_leave_hours_completed_leave_approval)

        // Request Details
        val name = view.findViewById<TextView>(R.id.textView115)
        val dateFrom = view.findViewById<TextView>(R.id.textView126)
        val dateTo = view.findViewById<TextView>(R.id.textView124)
        val branch = view.findViewById<TextView>(R.id.tv_branch_completed_leave_approval)
        val department =
            view.findViewById<TextView>(R.id.tv_department_completed_leave_approval)
        val downloadButton =
            view.findViewById<Button>(R.id.btn_leave_approval_download_attachment)
        val openButton = view.findViewById<Button>(R.id.btn_leave_approval_open_attachment)
        val remarks = view.findViewById<TextView>(R.id.tv_leave_remarks_completed_leave_approval)
        val requestedDateTime =
            view.findViewById<TextView>(R.id.tv_request_date_time_completed_leave_approval)

        companion object {
            // Hides the progress bar, the downloading text and the progress group together.
            // @JvmStatic lets Java call it without going through the companion.
            @JvmStatic
            fun hideDownloadViews(holder: LeaveApprovalViewHolder) {
                holder.downloadProgress.visibility = View.GONE
                holder.attachmentDownloadText.visibility = View.GONE
                holder.progressGroup.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LeaveApprovalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_request_approval, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item: LeaveRequestApprovalListUi = items[position]
        // onCreateViewHolder only ever creates LeaveApprovalViewHolder, so this cast holds. A
        // holder of any other type would throw ClassCastException.
        holder as LeaveApprovalViewHolder

        holder.approvedByText.text = item.approvedByUser
        // Maps approval codes to labels. For example, 4 gives "Rejected" and the title "Rejected
        // By:". Any code other than 2, 3 or 4 gives an empty label, which leaves the title as "
        // By:".
        val statusText = when(item.approvedType){
            2 -> "Approved"
            3 -> "Cancelled"
            4 -> "Rejected"
            else -> ""
        }
        holder.statusText.text = statusText
        holder.approvedByTitle.text = "$statusText By:"
        holder.approvedRemarks.text = item.approvedRemarks
        // The approval time is always shown in Nepali format, whatever the language setting is.
        holder.approvedDateTime.text = item.getNepaliDateTime(item.approvedDateTime)

        holder.leaveDuration.text = item.leaveDuration
        holder.leavePeriod.text = item.leavePeriod
        holder.leaveHours.text = item.leaveHours.toString()
        // Recycled holders may still have these hidden from an earlier item
        holder.leavePeriodTitle.visibility = View.VISIBLE
        holder.leavePeriod.visibility = View.VISIBLE
        holder.leaveHoursTitle.visibility = View.VISIBLE
        holder.leaveHours.visibility = View.VISIBLE
        // FULL_DAY hides both the period and the hours, and HALF_DAY hides only the hours. Any
        // other duration keeps all four views visible.
        if(item.leaveDuration == "FULL_DAY") {
            holder.leavePeriodTitle.visibility = View.GONE
            holder.leavePeriod.visibility = View.GONE
            holder.leaveHoursTitle.visibility = View.GONE
            holder.leaveHours.visibility = View.GONE
        }
        if(item.leaveDuration == "HALF_DAY") {
            holder.leaveHoursTitle.visibility = View.GONE
            holder.leaveHours.visibility = View.GONE
        }

        holder.name.text = item.name
        // English mode reformats the raw dates. Otherwise the item's own Nepali date conversions
        // are used for both the dates and the request time.
        if(LanguageHelper.isNotNepali()){
            holder.dateFrom.text = DateUtils2.reformatDate(item.dateFrom)
            holder.dateTo.text = DateUtils2.reformatDate(item.dateTo)
            holder.requestedDateTime.text = item.getParsedTime()
        } else {
            holder.dateFrom.text = item.nepaliDateFrom()
            holder.dateTo.text = item.nepaliDateTo()
            holder.requestedDateTime.text = item.nepaliRequestedDate()
        }
        holder.branch.text = item.branch
        holder.department.text = item.department
        holder.remarks.text = item.remarks

        // The attachment update is queued on the row's view instead of running inside the bind, so
        // it runs after this method returns.
        holder.itemView.post(ExpandedAttachmentUpdater(holder, item))
        // New listeners are created on every bind so that they hold this holder and the current
        // item, not those from an earlier bind of a recycled row.
        holder.downloadButton.setOnClickListener(AttachmentDownloadClickListener(holder, item))
        holder.openButton.setOnClickListener(AttachmentOpenClickListener(holder, item))
        // The position is the one passed to this bind, and the toggle listener rebinds that index.
        holder.toggleDetailsButton.setOnClickListener(ExpandToggleListener(this, item, position))

        // The item's expanded flag decides both whether the details layout is visible and what the
        // button label says.
        if (item.expanded) {
            holder.expandableLayout.visibility = View.VISIBLE
            holder.toggleDetailsButton.text = "Hide Details"
        } else {
            holder.expandableLayout.visibility = View.GONE
            holder.toggleDetailsButton.text = "Show Details"
        }
        AppLog.i("@ $position | isExpanded: ${item.expanded}")
    }

}
