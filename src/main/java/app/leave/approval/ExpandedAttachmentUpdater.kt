package app.leave.approval

import android.view.View
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi

/**
 * Same rules as PendingAttachmentUpdater for LeaveApprovalViewHolder: download when documents
 * exist, open when lastDownloadPath is non-blank.
 */
class ExpandedAttachmentUpdater(
    val holder: LeaveApprovalAdapter2.LeaveApprovalViewHolder,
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
