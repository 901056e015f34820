/*
 * Shows a list of pending attendance appeals, each row with details text, an approval spinner, a
 * remarks box and a section that expands to show more. Holders are recycled, so each row's choices
 * are stored on its AttendanceAppealApprovalUi item: the spinner index, the remarks text and the
 * expanded flag. onBindViewHolder copies those values back into the reused views. The details
 * button hands off to PendingAppealClickListener, which saves the typed input and toggles
 * expansion before a rebind. The approve button goes to SubmitClickListener with the same holder
 * and appeal. listener must be set before the first holder is created.
 */
package app.attendance.appealapproval.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.ui.attendanceappealapproval.AttendanceAppealApprovalUi
import np.net.dynamic.hrm.goodLife.R

class PendingAppealAdapter : RecyclerView.Adapter<PendingAppealAdapter.PendingAppealViewHolder>() {
  /**
   * Callers fill this list directly; getItemCount reads its size, so any change needs a matching
   * notify call on the adapter before RecyclerView sees it.
   */
  val pendingAppeals = ArrayList<AttendanceAppealApprovalUi>()
  /**
   * Passed into every holder from onCreateViewHolder, so reading it before it is set throws
   * UninitializedPropertyAccessException.
   */
  lateinit var listener: ApprovalListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingAppealViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pending_attendance_appeal, parent, false)
    return PendingAppealViewHolder(view, listener)
  }

  override fun onBindViewHolder(holder: PendingAppealViewHolder, position: Int) {
    // The spinner adapter is attached only the first time a holder is bound, so rebinding a
    // recycled holder keeps its items and its current selection. Positions map to ids as 0 Approve
    // (2), 1 Cancel (3), 2 Reject (4).
    if(holder.approvalSpinner.adapter == null) {
      holder.approvalSpinner.setAdapter(ArrayAdapter<ApprovalType>(holder.itemView.context, android.R.layout.simple_list_item_1).apply {
        ArrayList<ApprovalType>().let {
          it.add(ApprovalType(2, "Approve"))
          it.add(ApprovalType(3, "Cancel"))
          it.add(ApprovalType(4, "Reject"))
          addAll(it)
        }
      })
    }
    val appeal = pendingAppeals[position]
    holder.nameView.text = appeal.name
    holder.inOutModeView.text = appeal.inOutMode
    holder.branchView.text = appeal.branch
    holder.departmentView.text = appeal.department
    holder.reasonView.text = appeal.reason
    holder.punchDateTimeView.text = appeal.punchDateTimeBS
    // Restore this appeal's saved remarks, replacing whatever the recycled holder showed
    holder.remarksInput.setText(appeal.etRemarksValue)
    // Turns the id the recycled spinner currently shows back into its position: a holder left on
    // Reject (id 4) gives 2, and an unknown id gives 0.
    val selectedApprovalTypeIndex: Int = when ((holder.approvalSpinner.selectedItem as ApprovalType).id) {
      2 -> /* Approve */
        0
      3 -> /* Cancel */
        1
      4 -> /* Reject */
        2
      else -> {
        0
      }
    }

    // Moves the spinner only when this appeal's saved index differs from what the reused holder
    // shows, so each row shows its own choice.
    if (appeal.selectedApprovalTypeIndex != selectedApprovalTypeIndex) {
      holder.approvalSpinner.setSelection(appeal.selectedApprovalTypeIndex)
    }
    // The listener is replaced on every bind so it writes into the appeal bound now, not one from
    // an earlier bind of this holder.
    holder.approvalSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        appeal.selectedApprovalTypeIndex = pos
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    // The position is captured at bind time and later used to rebind this row when details are
    // toggled.
    holder.detailsButton.setOnClickListener(PendingAppealClickListener(this, appeal, holder, position))
    // Both branches set visibility and label, so a recycled holder never keeps another appeal's
    // expanded state.
    if (appeal.isExpanded) {
      holder.expandableLayout.setVisibility(View.VISIBLE)
      holder.detailsButton.text = "Hide Details"
    } else {
      holder.expandableLayout.setVisibility(View.GONE)
      holder.detailsButton.text = "Show Details"
    }
    holder.approveButton.setOnClickListener(SubmitClickListener(holder, appeal))
  }

  override fun getItemCount(): Int = pendingAppeals.size

  /**
   * toString returns the name because ArrayAdapter renders each item with toString.
   */
  class ApprovalType(
    var id: Int = -1,
    var approvalName: String = ""
  ) {
    override fun toString(): String = approvalName
  }

  class PendingAppealViewHolder(itemView: View, val listener: ApprovalListener) : RecyclerView.ViewHolder(itemView) {
    val nameView = itemView.findViewById<TextView>(R.id.tv_name_pending_attendance_appeal)
    val inOutModeView = itemView.findViewById<TextView>(R.id.tv_in_out_mode_pending_attendance_appeal)
    val approvalSpinner = itemView.findViewById<Spinner>(R.id.sp_approval_types_pending_attendance_appeal)
    val remarksLayout = itemView.findViewById<TextInputLayout>(R.id.til_approval_remarks_pending_attendance_appeal)
    val remarksInput = itemView.findViewById<TextInputEditText>(R.id.et_approval_remarks_pending_attendance_appeal)
    val expandableLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_expandable_pending_attendance_appeal)
    val branchView = itemView.findViewById<TextView>(R.id.tv_branch_pending_attendance_appeal)
    val departmentView = itemView.findViewById<TextView>(R.id.tv_department_pending_attendance_appeal)
    val reasonView = itemView.findViewById<TextView>(R.id.tv_reason_pending_attendance_appeal)
    val punchDateTimeView = itemView.findViewById<TextView>(R.id.tv_punch_date_time_pending_attendance_appeal)
    val detailsButton = itemView.findViewById<Button>(R.id.btn_show_details_pending_attendance_appeal)
    val approveButton = itemView.findViewById<Button>(R.id.btn_approve_appeal_pending_attendance_appeal)
  }

  /**
   * Implemented by the host and carried by each holder, so a submit handler on that holder can
   * report the remarks, tranId, position and the chosen type's id and name.
   */
  interface ApprovalListener {
    fun onApprove(remarks: String, tranId: Int, position: Int, typeId: Int, typeName: String)
  }
}
