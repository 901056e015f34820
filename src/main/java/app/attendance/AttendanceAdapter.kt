/*
 * Shows a list of attendance records, each row with its photo, a check-in or check-out label, the
 * location and a time in the current language. On each bind the adapter copies its
 * OnAddRemarksClickListener into the row holder and attaches a new RemarksClickListener. That
 * listener forwards to the adapter's listener only when the record's timestamp is today. Callers
 * must set onAddRemarksClickListener before any row is bound, because bindAttendance reads it and
 * an unset lateinit throws.
 */
package app.attendance

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.DateUtils2
import app.format.LanguageHelper
import com.squareup.picasso.Picasso
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R
import java.io.File

class AttendanceAdapter : BaseListAdapter<Attendance>() {

    /**
     * Read on every bind, so it has to be assigned before the list is shown.
     */
    lateinit var onAddRemarksClickListener: OnAddRemarksClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only AttendanceViewHolder.
        bindAttendance(holder as AttendanceViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttendanceViewHolder(inflateItem(R.layout.item_attendance, parent))
    }

    private fun bindAttendance(holder: AttendanceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Copied into the holder so that RemarksClickListener, which only gets the holder, can
        // reach the adapter's callback.
        holder.onAddRemarksClickListener = onAddRemarksClickListener
    }

    class AttendanceViewHolder(itemView: View) : BaseViewHolder<Attendance>(itemView) {

        lateinit var onAddRemarksClickListener: OnAddRemarksClickListener
        val attendanceImage: ImageView = itemView.findViewById(R.id.ia_image)
        val attendanceStatus: TextView = itemView.findViewById(R.id.ia_attendance_status)
        val location: TextView = itemView.findViewById(R.id.ia_location)
        val timestamp: TextView = itemView.findViewById(R.id.ia_timestamp)

        init {
            val remarks: TextView = itemView.findViewById(R.id.ia_remarks)
        }

        val addRemarksButton: ImageButton = itemView.findViewById(R.id.ia_add_remarks)


        override fun bind(model: Attendance, clickListener: OnItemClickListener<Attendance>) {
            val attendance = model as Attendance
            super.bind(model, clickListener)
            // attendanceImage is used as a local file path, and Picasso decodes it at 512 by 512
            // pixels.
            val imageFile = File(attendance.attendanceImage)

            Picasso.get()
                .load(Uri.fromFile(imageFile))
                .resize(512, 512)
                .into(attendanceImage)

            val isToday = DateUtils2.isToday(attendance.timestamp)
            // Only type 1 counts as check in, and any other value shows as check out; for example,
            // type 1 stamped today shows "Check In ( Today ) ".
            val isCheckIn = attendance.attendanceType == 1

            attendanceStatus.text = if (isCheckIn) {
                "Check In${if (isToday) " ( Today ) " else ""}"
            } else {
                "Check Out${if (isToday) " ( Today ) " else ""}"
            }

            location.text = attendance.attendanceLocationAddress
            if (LanguageHelper.isNotNepali())
                timestamp.text = attendance.redableTime
            else
                timestamp.text = attendance.readableNepaliTime

            // This repeats the isToday test, and its negation becomes the expired flag, so a
            // record from yesterday gets a toast instead of the remarks callback.
            val dateTimeLimit = DateUtils2.isToday(attendance.timestamp)

            // A new listener is made on every bind, so a recycled row never keeps the previous
            // record.
            addRemarksButton.setOnClickListener(
                RemarksClickListener(
                    this,
                    !dateTimeLimit,
                    attendance
                )
            )
        }

    }

    interface OnAddRemarksClickListener {
        /**
         * position comes from the holder's adapterPosition at click time.
         */
        fun onAddRemarks(attendance: Attendance, position: Int)

    }
}
