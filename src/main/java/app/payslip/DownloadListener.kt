/*
 * Mirrors Downloader events on PaySlipFragment. The open button is disabled while downloading,
 * shown and enabled on completion, and enabled again on error.
 */
package app.payslip

import android.view.View
import app.format.Downloader
import com.downloader.Error
import com.downloader.Progress

class DownloadListener(private val fragment: PaySlipFragment) : Downloader.DownloadListener {

    override fun onStart() {
        fragment.showSnackbar("Downloading has started.")
        fragment.openPdfButton.isEnabled = false
    }

    override fun onPause() {
        fragment.showSnackbar("Downloading has been paused.")
    }

    override fun onComplete() {
        fragment.showSnackbar("Download complete.")
        fragment.openPdfButton.visibility = View.VISIBLE
        fragment.openPdfButton.isEnabled = true
    }

    override fun onProgress(progress: Progress) {
        // This is the percent of bytes received: 512 of 2048 bytes gives 512*100/2048 = 25.
        // Multiplying before dividing keeps the Long integer division from dropping to 0.
        fragment.progressBar.progress = (progress.currentBytes * 100 / progress.totalBytes).toInt()
    }

    override fun onError(error: Error?) {
        fragment.showSnackbar("Download Error : ${error?.connectionException?.localizedMessage}")
        fragment.openPdfButton.isEnabled = true
    }
}
