/*
 * Handles a tap on a row's remarks button. When expired it shows a toast and stops; otherwise it
 * passes the record and the row's current adapter position to the holder's listener.
 */
package app.attendance

import android.view.View
import android.widget.Toast
import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.Attendance

class RemarksClickListener(
    private val holder: AttendanceAdapter.AttendanceViewHolder,
    private val expired: Boolean,
    private val attendance: Attendance
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        AppLog.i("time shown ::: ${expired}")
        if (expired) {
            Toast.makeText(
                holder.itemView.context,
                "You cannot edit this attendance anymore.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        holder.onAddRemarksClickListener.onAddRemarks(attendance, holder.adapterPosition)
    }
}
