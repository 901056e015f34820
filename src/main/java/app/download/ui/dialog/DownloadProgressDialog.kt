package app.download.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.format.Downloader
import app.log.AppLog
import kotlin.jvm.internal.Ref
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import np.net.dynamic.hrm.goodLife.R
import org.jetbrains.anko.doAsync

/**
 * Non-cancelable dialog that downloads the entries in downloadList one after another. It skips any
 * entry whose hash is already stored and ends with a completion message and a button that
 * dismisses it.
 */
class DownloadProgressDialog : DialogFragment() {
    val downloadList = ArrayList<DownloadEntity>()

    /**
     * Advances to the next entry. currentProgress starts at -1, so the first call selects index 0.
     * With 3 entries the remaining label shows 3, 2 and 1, then 0 when the fourth call finishes
     * the queue.
     */
    fun next() {
        currentProgress++
        AppLog.v("current download index : %s", downloadList.size - currentProgress)
        AppLog.v("ds : %s and cp : %s", downloadList.size, currentProgress)
        remainingDownloads.text = "${downloadList.size - currentProgress}"

        if (currentProgress >= downloadList.size) {
            AppLog.v("download has been completed.")
            // A detached dialog has no views to update; the queue is still reset below.
            if (isAdded) {
                downloadStatus.text = getString(R.string.downloads_complete)
                downloadStatus.clearAnimation()
                downloadStatus.animation = AnimationUtils.loadAnimation(context, R.anim.scale)
                downloadStatus.animate()

                downloadPercentTitle.visibility = View.GONE
                downloadPercent.visibility = View.GONE
                downloadPercentText.visibility = View.GONE
                remainingDownloads.visibility = View.GONE
                progressBar.visibility = View.GONE

                downloadStatus.visibility = View.VISIBLE


                positiveButton.visibility = View.VISIBLE
            }

            // Marks the last started download complete unless it failed; the database write runs
            // off the main thread, on the model as it stands now.
            val finished = lastDownloadModel
            doAsync {
                finished?.let {
                    it.isComplete = true
                    AppDatabase.database.downloadDao.update(it)
                }
            }
            currentProgress = 0
            return
        }

        val model = downloadList[currentProgress]
        model.hash()
        AppLog.v("we have -> $model")

        doAsync {
            // already downloaded files are skipped; the next one starts on the main thread
            if (AppDatabase.database.downloadDao.byHash(model.hash) != null) {
                activity?.runOnUiThread { next() }
                return@doAsync
            }

            val download = downloadList[currentProgress]
            AppLog.v("downloading : %s", download)
            download.hash()

            // A new flag per download makes the callback store the size on the first progress
            // update of each file.
            val flagHolder = Ref.BooleanRef()
            flagHolder.element = true
            val downloadIdHolder = Ref.IntRef()
            downloadIdHolder.element = 0
            // The id returned by Downloader.download is written into the holder the callback reads
            // in onStart.
            downloadIdHolder.element =
                Downloader.download(
                    download.downloadUrl,
                    DownloadTaskCallback(this@DownloadProgressDialog, download, downloadIdHolder, flagHolder)
                )
        }

    }

    internal var lastDownloadModel: DownloadEntity? = null
    /**
     * -1 means nothing has started; next() increments before indexing.
     */
    private var currentProgress = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(this)[DownloadProgressViewModel::class.java]
        val total = downloadList.size

        // Starts the first download. The views it touches were assigned in onCreateDialog, which
        // runs before this.
        next()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it; positiveButton calls dismiss.
        isCancelable = false
        // An empty queue has nothing to show, so the dialog closes at once.
        if (downloadList.isEmpty()) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal lateinit var downloadPercent: TextView
    internal lateinit var downloadPercentTitle: TextView
    internal lateinit var downloadPercentText: TextView
    internal lateinit var remainingDownloads: TextView
    internal lateinit var progressBar: ProgressBar
    internal lateinit var downloadStatus: TextView
    internal lateinit var positiveButton: Button

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        return context?.let {
            val mBuilder = AlertDialog.Builder(it)
            val rootView = LayoutInflater.from(it)
                .inflate(R.layout.downloader_fragment_dialog_fragment, null, false)
            downloadPercent = rootView.findViewById(R.id.download_percent2)
            downloadPercentTitle = rootView.findViewById(R.id.download_percent)
            downloadPercentText = rootView.findViewById(R.id.download_text2)
            remainingDownloads = rootView.findViewById(R.id.download_text)
            progressBar = rootView.findViewById(R.id.download_progress)
            downloadStatus = rootView.findViewById(R.id.textView44)
            positiveButton = rootView.findViewById(R.id.button)

            // Hidden until the queue finishes or a download fails.
            positiveButton.visibility = View.GONE
            positiveButton.setOnClickListener {
                dismiss()
            }

            mBuilder.setView(rootView)
            mBuilder.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }


}
