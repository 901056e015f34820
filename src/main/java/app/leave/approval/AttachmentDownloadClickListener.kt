/*
 * Handles a tap on a row's download control: shows the progress views, maps the first attachment's
 * link to a local path and stores it on the model. If a file already exists there, the network is
 * skipped and the open button appears at once. Otherwise Downloader fetches the link and an
 * ExpandedDownloadCallback updates this same holder.
 */
package app.leave.approval

import android.view.View
import app.format.Downloader
import app.format.UrlUtils
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi
import util.files.fileExists
import util.files.localPathFor

class AttachmentDownloadClickListener(
    val holder: LeaveApprovalAdapter2.LeaveApprovalViewHolder,
    val model: LeaveRequestApprovalListUi
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Show Download progress.
        holder.downloadProgress.visibility = View.VISIBLE
        holder.attachmentDownloadText.visibility = View.VISIBLE
        holder.progressGroup.visibility = View.VISIBLE

        // Only the first attachment is used, so an empty list throws here.
        val link = UrlUtils.stripApiPrefix(model.attachedDocuments[0])
        model.lastDownloadPath = link.localPathFor()

        if (model.lastDownloadPath.fileExists()) {
            AppLog.v("we do not have to download the file again.")
            AppLog.v("Download complete.")
            // Hide progress, show open button.
            holder.downloadProgress.visibility = View.GONE
            holder.attachmentDownloadText.visibility = View.GONE
            holder.progressGroup.visibility = View.GONE

            holder.openButton.visibility = View.VISIBLE
            holder.openButton.isEnabled = true
        } else {
            Downloader.download(link, ExpandedDownloadCallback(holder))
        }
    }
}
