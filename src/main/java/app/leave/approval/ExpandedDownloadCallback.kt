/*
 * Reports Downloader events for one LeaveApprovalAdapter2 row. onProgress drives the holder's
 * progress bar, while pause, completion and error each hide the download views through
 * hideDownloadViews. Completion also shows and enables the open button; an error only enables it.
 */
package app.leave.approval

import android.view.View
import app.format.Downloader
import app.log.AppLog
import com.downloader.Error
import com.downloader.Progress

class ExpandedDownloadCallback(
    val holder: LeaveApprovalAdapter2.LeaveApprovalViewHolder
) : Downloader.DownloadListener {

    override fun onStart() {
        AppLog.v("Downloading has started.")
    }

    override fun onPause() {
        AppLog.v("Downloading has been paused.")
        LeaveApprovalAdapter2.LeaveApprovalViewHolder.hideDownloadViews(holder)
    }

    override fun onProgress(progress: Progress) {
        // Percent done from byte counts: 250 of 1000 bytes gives 25000 / 1000 = 25. Dividing first
        // would truncate 250 / 1000 to 0.
        holder.downloadProgress.progress = (progress.currentBytes * 100 / progress.totalBytes).toInt()
    }

    override fun onComplete() {
        AppLog.v("Download complete.")
        // Show the open button.
        holder.openButton.visibility = View.VISIBLE
        LeaveApprovalAdapter2.LeaveApprovalViewHolder.hideDownloadViews(holder)
        holder.openButton.isEnabled = true
    }

    override fun onError(error: Error?) {
        AppLog.v("Download Error : ${error?.connectionException?.localizedMessage ?: error?.serverErrorMessage}")
        LeaveApprovalAdapter2.LeaveApprovalViewHolder.hideDownloadViews(holder)
        holder.openButton.isEnabled = true
    }
}
