/*
 * Opens a row's downloaded attachment. It keeps only the file name from the model's last download
 * path, rebuilds the path under a fixed folder in external storage and hands that file to openFile
 * with the row's context.
 */
package app.leave.approval

import android.os.Environment
import android.view.View
import app.log.AppLog
import java.io.File
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import util.files.openFile

class AttachmentOpenClickListener(
        val holder: LeaveApprovalAdapter2.LeaveApprovalViewHolder,
        val model: LeaveRequestApprovalListUi
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val filename = File(model.lastDownloadPath).name
        val path = Environment.getExternalStorageDirectory().absolutePath + "/Example Staff/" + filename
        AppLog.v("we have ${path}")
        var trimmedPath = path.replace("\\", "/")
                .replace("/AttendanceImage/", "")
        AppLog.v("we have $trimmedPath")
        // An empty file name leaves just the folder path, so nothing is opened.
        if (trimmedPath == Environment.getExternalStorageDirectory().absolutePath + "/Example Staff/") return
        openFile(
                context = holder.itemView.context,
                file = File(trimmedPath)
        )
    }
}
