/*
 * Updates PaySlipFragment from each pay slip result. A failure shows the error text and a
 * snackbar. A success resolves the file's local path. If the file already exists, the open button
 * is enabled at once; otherwise a download starts and DownloadListener reports its progress.
 */
package app.payslip

import timber.log.Timber
import android.view.View
import androidx.lifecycle.Observer
import app.format.Downloader
import app.format.UrlUtils
import util.files.fileExists
import util.files.localPathFor
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.PaySlipResponse

class PaySlipObserver<T>(private val factory: PaySlipFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // Any value that is not a ResponseWrapper throws a ClassCastException here.
        t as ResponseWrapper<*>
        with(factory) {
            // Path and views are reset before each result so the previous outcome does not linger
            // into the next one.
            lastOpenedPath = ""
            errorText.visibility = View.GONE
            progressGroup.visibility = View.GONE
            Timber.d("we have payslip for : $t")
            if (t.wasFailure()) {
                errorText.visibility = View.VISIBLE
                showSnackbar(t.errorMessage)
            } else {
                progressGroup.visibility = View.VISIBLE

                val actual = t.obj!! as PaySlipResponse
                val message = actual.responseMSG
                val url = UrlUtils.stripApiPrefix(message)

                factory.lastOpenedPath = message
                // lastOpenedPath ends up as the local path for the URL left after stripApiPrefix,
                // not the raw responseMSG.
                factory.lastOpenedPath = url.localPathFor()
                // An existing file skips the download and takes the same button steps as
                // DownloadListener.onComplete.
                if (factory.lastOpenedPath.fileExists()) {
                    Timber.d("we do not have to download the file again.")
                    showSnackbar("Download complete.")
                    openPdfButton.visibility = View.VISIBLE
                    openPdfButton.isEnabled = true
                } else {
                    Downloader.download(url, DownloadListener(factory))
                }
            }
        }
    }
}
