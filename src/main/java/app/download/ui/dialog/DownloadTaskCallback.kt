package app.download.ui.dialog

import android.annotation.SuppressLint
import android.os.Environment
import android.view.View
import app.format.Downloader
import app.log.AppLog
import app.repository.DownloadRepository
import app.repository.UpdateDownloadAction
import kotlin.jvm.internal.Ref
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.temp.notice.details.NoticeDetailActivity
import org.jetbrains.anko.doAsync
import com.downloader.Error
import com.downloader.Progress

/**
 * Passes one download's events to the dialog. The two Ref holders are shared with the code that
 * started the download, so values written on either side are seen by both.
 */
internal class DownloadTaskCallback constructor(
    private val dialog: DownloadProgressDialog,
    private val entity: DownloadEntity,
    private val downloadIdHolder: Ref.IntRef,
    private val flagHolder: Ref.BooleanRef
) : Downloader.DownloadListener {

    @SuppressLint("SetTextI18n")
    override fun onProgress(progress: Progress) {
        // Progress is ignored until onStart has set lastDownloadModel.
        if (dialog.lastDownloadModel == null) {
            AppLog.v("we have not initialized lastDownloadModel.")
            return
        }
        // the total size is stored once, on the first progress update
        if (flagHolder.element) {
            dialog.lastDownloadModel!!.fileSize = progress.totalBytes
            val repository = DownloadRepository()
            repository.doAsync(task = UpdateDownloadAction(repository, dialog.lastDownloadModel!!))
            flagHolder.element = false
        }
        if (!dialog.isAdded) {
            return
        }
        // Rounded percentage: 512 of 2048 bytes give 25.0, shown as "25.0 %" and as bar
        // progress 25.
        val percent =
            Math.rint((progress.currentBytes.toDouble() / progress.totalBytes.toDouble()) * 100.toDouble())
        dialog.downloadPercent.text = "$percent %"
        dialog.progressBar.progress = percent.toInt()
        val message = dialog.getString(R.string.downloads_progress)
            .format(NoticeDetailActivity.formatSize(progress.currentBytes), NoticeDetailActivity.formatSize(progress.totalBytes))
        dialog.downloadPercentText.text = message
        AppLog.v(message)
    }

    override fun onStart() {
        AppLog.v(" %s download has been started.", entity.downloadUrl)
        entity.downloadId = downloadIdHolder.element
        dialog.lastDownloadModel = entity
        doAsync {
            val name = entity.nameWithExtension
            val extDownloadDir = Environment.getExternalStorageDirectory()
            // The file is expected under the "Example Staff" folder of external storage, where
            // Downloader saves it, named with its extension.
            entity.location = "${extDownloadDir.absolutePath}/Example Staff/$name"
            // The database id from insert is kept so later updates of this entity target the same
            // row.
            entity.id = AppDatabase.database.downloadDao.insert(entity).toInt()
            dialog.lastDownloadModel = entity
        }
    }

    override fun onComplete() {
        AppLog.v("completed -> onComplete()")
        dialog.next()
    }

    override fun onPause() {
        AppLog.v("onPause() has been called.")
    }

    /**
     * A failure still advances the queue, then shows the error text and the close button, so the
     * end of the queue does not replace the text. The failed entry is dropped as the last model, so
     * the end of the queue does not mark it complete.
     */
    override fun onError(error: Error?) {
        AppLog.v("download has been completed with error : %s", error!!.isServerError)
        dialog.lastDownloadModel = null
        dialog.next()
        if (dialog.isAdded) {
            dialog.downloadStatus.text = dialog.getString(R.string.download_error)
            dialog.positiveButton.visibility = View.VISIBLE
        }
    }
}
