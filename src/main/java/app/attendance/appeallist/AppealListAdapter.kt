/*
 * Lists the user's attendance appeals with punch time, reason and approval status. For pending
 * appeals it hides the approver, remarks and approval-time fields. The adapter has one view type,
 * and callers fill appeals directly and notify the adapter.
 */
package app.attendance.appeallist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.data.ui.attendanceappeallist.AttendanceAppealItemUi
import np.net.dynamic.hrm.goodLife.R

class AppealListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val appeals = ArrayList<AttendanceAppealItemUi>()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates AppealViewHolder.
    with(holder as AppealViewHolder) {
      val appeal = appeals[position]
      inOutModeView.text = appeal.inOutMode
      // This view shows the raw approvedType code; the readable label worked out below is used
      // only for the "By:" title.
      approvalStatusView.text = appeal.approvedType
      // Maps server status codes to labels. For example "REJECTED" gives "Rejected", so the title
      // reads "Rejected By:". Any other code gives an empty label: the details stay visible and
      // the title reads " By:".
      val status = when (appeal.approvedType) {
        "NOT_APPROVED" -> "Pending"
        "REJECTED" -> "Rejected"
        "APPROVED" -> "Approved"
        "CANCEL" -> "Cancelled"
        else -> ""
      }
      // Each branch sets all six views because holders are recycled; a pending row reusing an
      // approved row's holder would otherwise keep the approver details visible.
      if (status == "Pending") {
        approvedByTitleView.visibility = View.GONE
        approvedByView.visibility = View.GONE
        approvedRemarksTitleView.visibility = View.GONE
        approvedRemarksView.visibility = View.GONE
        approvedDateTimeTitleView.visibility = View.GONE
        approvedDateTimeView.visibility = View.GONE
      } else {
        approvedByTitleView.visibility = View.VISIBLE
        approvedByView.visibility = View.VISIBLE
        approvedRemarksTitleView.visibility = View.VISIBLE
        approvedRemarksView.visibility = View.VISIBLE
        approvedDateTimeTitleView.visibility = View.VISIBLE
        approvedDateTimeView.visibility = View.VISIBLE
      }
      // Text is filled even for pending rows; it is only hidden, so a later rebind showing it
      // needs no extra step.
      approvedByTitleView.text = "$status By:"
      approvedByView.text = appeal.approvedByUser
      approvedRemarksView.text = appeal.approvedRemarks
      approvedDateTimeView.text = appeal.approvedDateTimeBS
      punchDateTimeView.text = appeal.punchDateTimeBS
      reasonView.text = appeal.reason
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_appeal_list, parent, false)
    return AppealViewHolder(view)
  }

  override fun getItemCount(): Int = appeals.size

  // INNER CLASSES
  class AppealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val inOutModeView = itemView.findViewById<TextView>(R.id.tv_in_out_mode)
    val approvalStatusView = itemView.findViewById<TextView>(R.id.tv_approval_status)
    val approvedByTitleView = itemView.findViewById<TextView>(R.id.tv_approved_by_title)
    val approvedByView = itemView.findViewById<TextView>(R.id.tv_approved_by)
    val approvedRemarksTitleView = itemView.findViewById<TextView>(R.id.tv_approved_remarks_title)
    val approvedRemarksView = itemView.findViewById<TextView>(R.id.tv_approved_remarks)
    val approvedDateTimeTitleView = itemView.findViewById<TextView>(R.id.tv_approved_date_time_title)
    val approvedDateTimeView = itemView.findViewById<TextView>(R.id.tv_approved_date_time)
    val punchDateTimeView = itemView.findViewById<TextView>(R.id.tv_punch_date_time)
    val reasonView = itemView.findViewById<TextView>(R.id.tv_appeal_reason)
  }
}
