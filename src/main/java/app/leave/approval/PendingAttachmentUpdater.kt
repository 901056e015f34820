package app.leave.approval

import android.view.View
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi

/**
 * Download is shown when any document is attached. Open is shown when lastDownloadPath is
 * non-blank; both are hidden otherwise.
 */
class PendingAttachmentUpdater(
    val holder: LeaveApprovalAdapter.ApprovalViewHolder,
    val model: LeaveRequestApprovalListUi
) : Runnable {
    override fun run() {
        if (model.attachedDocuments.isNotEmpty()) {
            AppLog.v("We have non empty attached documents")

            // Can download the document.
            holder.downloadButton.visibility = View.VISIBLE
        } else holder.downloadButton.visibility = View.GONE

        // Shows the open button only once a file has been downloaded.
        if (model.lastDownloadPath.isNotBlank()) holder.openButton.visibility = View.VISIBLE
        else holder.openButton.visibility = View.GONE
    }
}
