/*
 * Binds leave requests awaiting approval to RecyclerView rows, with approvals holding the rows and
 * approvalTypes the choices for each row's spinner. onBindViewHolder copies one model into an
 * ApprovalViewHolder and picks Nepali or other date text via LanguageHelper. It hides period and
 * hours by leave duration and restores per-row state kept on the model: remarks, spinner choice
 * and expanded flag. Attachment buttons are refreshed by posting a PendingAttachmentUpdater, and
 * clicks go to ToggleClickListener and AttachmentClickListener objects built on every bind.
 */
package app.leave.approval

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import app.format.DateUtils2
import app.format.LanguageHelper
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalTypeUi
import np.net.dynamic.hrm.goodLife.R
import unnamed.AttachmentClickListener
import unnamed.ToggleClickListener

class LeaveApprovalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; getItemCount and onBindViewHolder index it directly by adapter
     * position.
     */
    val approvals: ArrayList<LeaveRequestApprovalListUi> = ArrayList()
    /**
     * Only the values are used, taken in ascending key order as SparseArray stores them, so
     * spinner position i is the type with the i-th smallest key.
     */
    val approvalTypes: SparseArray<LeaveRequestApprovalTypeUi> = SparseArray()
    /**
     * Must be assigned before the first row is created, since onCreateViewHolder passes it to each
     * holder; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ApprovalActionListener


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ApprovalViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_request_approval_row, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds ApprovalViewHolder.
        val approvalHolder = holder as ApprovalViewHolder
        val approval = approvals[position]
        approvalHolder.approvalTypeTitle.text = approval.name

        approvalHolder.remarksLayout.editText?.setText(approval.approvedRemarks)

        // Nepali dates come from the model's own converters; every other language uses
        // getParsedTime.
        if (LanguageHelper.isNotNepali()) {
            approvalHolder.requestedDateView.text = approval.getParsedTime()
        } else {
            approvalHolder.requestedDateView.text = approval.nepaliRequestedDate()
        }
        approvalHolder.branchView.text = approval.branch
        approvalHolder.departmentView.text = approval.department
        approvalHolder.durationView.text = approval.leaveDuration
        approvalHolder.periodView.text = approval.leavePeriod
        approvalHolder.hoursView.text = approval.leaveHours.toString()

        // Recycled holders may have these hidden from an earlier row.
        approvalHolder.periodTitleView.visibility = View.VISIBLE
        approvalHolder.periodView.visibility = View.VISIBLE
        approvalHolder.hoursTitleView.visibility = View.VISIBLE
        approvalHolder.hoursView.visibility = View.VISIBLE

        // FULL_DAY hides period and hours, and HALF_DAY below hides only hours. Any other value
        // keeps all four visible from the reset above.
        if (approval.leaveDuration == "FULL_DAY") {
            approvalHolder.periodTitleView.visibility = View.GONE
            approvalHolder.periodView.visibility = View.GONE
            approvalHolder.hoursTitleView.visibility = View.GONE
            approvalHolder.hoursView.visibility = View.GONE
        }

        if (approval.leaveDuration == "HALF_DAY") {
            approvalHolder.hoursTitleView.visibility = View.GONE
            approvalHolder.hoursView.visibility = View.GONE
        }

        approvalHolder.remarksView.text = approval.remarks
        if (LanguageHelper.isNotNepali()) {
            approvalHolder.dateFromView.text = DateUtils2.reformatDate(approval.dateFrom)
            approvalHolder.dateToView.text = DateUtils2.reformatDate(approval.dateTo)
        } else {
            approvalHolder.dateFromView.text = approval.nepaliDateFrom()
            approvalHolder.dateToView.text = approval.nepaliDateTo()
        }

        // Queued on the view's message queue rather than run now. When it runs, it shows download
        // only if attachments exist and open only once a download path is recorded.
        approvalHolder.itemView.post(PendingAttachmentUpdater(approvalHolder, approval))

        approvalHolder.openButton.setOnClickListener(ToggleClickListener(0, approvalHolder, approval))

        approvalHolder.editButton.setOnClickListener(ToggleClickListener(1, approvalHolder, approval))

        // Add types to the spinner.
        if (approvalHolder.approvalTypeSpinner.adapter == null) {
            approvalHolder.approvalTypeSpinner.adapter =
                ArrayAdapter<LeaveRequestApprovalTypeUi>(
                    approvalHolder.itemView.context,
                    android.R.layout.simple_list_item_1
                ).apply {
                    val types = ArrayList<LeaveRequestApprovalTypeUi>()
                    approvalTypes.forEach { _, type -> types.add(type) }
                    addAll(types)
                }
        }

        // Falls back to the model's etRemarksValue when the field is blank after approvedRemarks.
        // For example, a blank or whitespace-only field with a saved "ok" shows "ok", while
        // existing text is kept.
        if (approvalHolder.remarksLayout.editText?.text.toString().trim().isBlank()
            && approval.etRemarksValue.isNotBlank()
        ) {
            approvalHolder.remarksLayout.editText?.setText(approval.etRemarksValue)
        }

        // The spinner's current position. setSelection runs only if the saved index differs: saved
        // 2 while showing 0 selects 2, while saved 0 while showing 0 does nothing.
        val unsetIndex = approvalHolder.approvalTypeSpinner.selectedItemPosition

        if (approval.selectedApprovalTypeIndex != unsetIndex) {
            approvalHolder.approvalTypeSpinner.setSelection(approval.selectedApprovalTypeIndex)
        }

        // Rebuilt on every bind so each listener captures this row's position and model, not those
        // of the row the holder showed before.
        approvalHolder.detailsButton.setOnClickListener(AttachmentClickListener(0, position, this, approval, approvalHolder))
        approvalHolder.downloadButton.setOnClickListener(AttachmentClickListener(1, position, this, approvalHolder, approval))

        // The expanded flag lives on the model, so a recycled holder shows the state of the row it
        // now displays.
        if (approval.expanded) {
            // Show expandable UI.
            approvalHolder.expandableLayout.visibility = View.VISIBLE
            approvalHolder.detailsButton.text = "Hide Details"
        } else {
            // Hide expandable UI.
            approvalHolder.expandableLayout.visibility = View.GONE
            approvalHolder.detailsButton.text = "Show Details"
        }
    }

    override fun getItemCount(): Int {
        return approvals.size
    }

    /**
     * Looks up each row view once per holder, so binds only assign values.
     */
    class ApprovalViewHolder(view: View, var listener: ApprovalActionListener) :
        RecyclerView.ViewHolder(view) {

        /**
         * These three progress views are shown during a download and hidden together by
         * hideDownloadProgress.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.pb_leave_approval_downloading_progress)
        val downloadingText: TextView = itemView.findViewById(R.id.tv_downloading_attachment)
        val progressGroup: Group = itemView.findViewById(R.id.leave_approval_progress_group)

        val expandableLayout: ConstraintLayout = itemView.findViewById(R.id.cl_expandable)

        val detailsButton: Button = itemView.findViewById(R.id.button6)
        val editButton: Button = itemView.findViewById(R.id.button8)

        val approvalTypeTitle: TextView = itemView.findViewById(R.id.textView115)
        val dateFromView: TextView = itemView.findViewById(R.id.textView126)
        val dateToView: TextView = itemView.findViewById(R.id.textView124)
        val branchView: TextView = itemView.findViewById(R.id.tv_branch_pending_leave_approval)
        val departmentView: TextView = itemView.findViewById(R.id.tv_department_pending_leave_approval)
        val durationView: TextView = itemView.findViewById(R.id.tv_leave_duration_pending_leave_approval)

        val periodTitleView: TextView = itemView.findViewById(R.id.tv_leave_period_title_pending_leave_approval)
        val periodView: TextView = itemView.findViewById(R.id.tv_leave_period_pending_leave_approval)

        val hoursTitleView: TextView = itemView.findViewById(R.id.tv_leave_hours_title_pending_leave_approval)
        val hoursView: TextView = itemView.findViewById(R.id.tv_leave_hours_pending_leave_approval)

        val approvalTypeSpinner: Spinner = itemView.findViewById(R.id.spinner5)

        val remarksLayout: TextInputLayout = itemView.findViewById(R.id.textInputLayout7)

        val downloadButton: Button = itemView.findViewById(R.id.btn_leave_approval_download_attachment)
        val openButton: Button = itemView.findViewById(R.id.btn_leave_approval_open_attachment)

        val remarksView: TextView = itemView.findViewById(R.id.tv_leave_requested_remarks_pending_leave_approval)
        val requestedDateView: TextView = itemView.findViewById(R.id.tv_leave_requested_date_time_pending_leave_approval)
    }

    interface ApprovalActionListener {
        fun onApprovalAction(approval: LeaveRequestApprovalListUi, itemIndex: Int)
    }

    companion object Helper {
        /**
         * Hides one holder's three progress views; PendingDownloadCallback calls it on pause,
         * completion and error.
         */
        fun hideDownloadProgress(adapter: LeaveApprovalAdapter, holder: ApprovalViewHolder) {
            holder.progressBar.visibility = View.GONE
            holder.downloadingText.visibility = View.GONE
            holder.progressGroup.visibility = View.GONE
        }
    }
}
