/*
 * Shows processed attendance appeals in a RecyclerView, one row for each item in the public
 * appeals list, with the status, approver, remarks and a collapsible details section. Each bind
 * attaches an ExpandClickListener. The listener flips the item's isExpanded flag and asks the
 * adapter to rebind that position, and binding then reads the flag to show or hide the details. So
 * the expansion state is stored on the data items, not on the recycled views.
 */
package app.attendance.appealapproval.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi
import np.net.dynamic.hrm.goodLife.R

// It is a recyclerview adapter for the attendance appeal approvals
class AppealsAdapter : RecyclerView.Adapter<AppealsAdapter.AppealViewHolder>() {
    /**
     * Callers fill this list directly and the adapter only reads it, so any change to it needs an
     * adapter notify call before the rows update.
     */
    val appeals: ArrayList<AttendanceAppealApprovalUi> = ArrayList()

    /**
     * Looks up every child view once for each inflated row, so binding does not repeat the
     * findViewById calls.
     */
    class AppealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView
        val statusText: TextView
        val approvedByTitleText: TextView
        val approvedByText: TextView
        val remarksText: TextView
        val approvedDateText: TextView
        val expandableLayout: ConstraintLayout
        val branchText: TextView
        val departmentText: TextView
        val inOutModeText: TextView
        val reasonText: TextView
        val punchDateText: TextView
        val showDetailsButton: TextView

        init {
            nameText = itemView.findViewById(R.id.tv_name_attendance_appeal_approval)
            statusText = itemView.findViewById(R.id.tv_approval_status_attendance_appeal_approval)
            approvedByTitleText = itemView.findViewById(R.id.tv_approved_by_title_attendance_appeal_approval)
            approvedByText = itemView.findViewById(R.id.tv_approved_by_attendance_appeal_approval)
            remarksText = itemView.findViewById(R.id.tv_approved_remarks_attendance_appeal_approval)
            approvedDateText = itemView.findViewById(R.id.tv_approved_date_time_attendance_appeal_approval)
            expandableLayout = itemView.findViewById(R.id.cl_expandable_attendance_appeal_approval)
            branchText = itemView.findViewById(R.id.tv_branch_attendance_appeal_approval)
            departmentText = itemView.findViewById(R.id.tv_department_attendance_appeal_approval)
            inOutModeText = itemView.findViewById(R.id.tv_in_out_mode_attendance_appeal_approval)
            reasonText = itemView.findViewById(R.id.tv_reason_attendance_appeal_approval)
            punchDateText = itemView.findViewById(R.id.tv_punch_date_time_attendance_appeal_approval)
            showDetailsButton = itemView.findViewById(R.id.btn_show_details_attendance_appeal_approval)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppealViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates with attachToRoot set to false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_attendance_appeal, parent, false)
        return AppealViewHolder(view)
    }

    override fun getItemCount() = appeals.size

    override fun onBindViewHolder(holder: AppealViewHolder, position: Int) {
        val currAppeal = appeals[position]
        var status: String
        // Maps the server approval type to a display label, and any other value gives an empty
        // label.
        when (currAppeal.approvedType) {
            "APPROVED" -> status = "Approved"
            "REJECTED" -> status = "Rejected"
            "CANCEL" -> status = "Cancelled"
            else -> status = ""
        }
        holder.nameText.text = currAppeal.name
        holder.statusText.text = status
        // For example, APPROVED gives "Approved By:", while an unknown type leaves only " By:".
        holder.approvedByTitleText.text = "$status By:"
        holder.approvedByText.text = currAppeal.approvedByUser
        holder.remarksText.text = currAppeal.approvedRemarks
        holder.approvedDateText.text = currAppeal.approvedDateTimeBS
        holder.branchText.text = currAppeal.branch
        holder.departmentText.text = currAppeal.department
        holder.inOutModeText.text = currAppeal.inOutMode
        holder.reasonText.text = currAppeal.reason
        holder.punchDateText.text = currAppeal.punchDateTimeBS
        // A new listener is created on every bind and keeps the bound position. Its
        // notifyItemChanged call for that position leads back into this method.
        holder.showDetailsButton.setOnClickListener(ExpandClickListener(this, currAppeal, position))
        // Update the visibility state of the expandable layout
        if(currAppeal.isExpanded) {
            holder.expandableLayout.visibility = View.VISIBLE
            holder.showDetailsButton.text = "Hide Details"
        } else {
            holder.expandableLayout.visibility = View.GONE
            holder.showDetailsButton.text = "Show Details"
        }

    }
}
