package np.net.dynamic.hrm.ui.temp.notice.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.notice.download.DownloadConfirmListener
import com.squareup.picasso.Picasso
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import np.net.dynamic.hrm.goodLife.R

/**
 * Shows one notice (extra "data_key"): headline, preamble, image, attachment names and its content
 * page. The download menu item offers the attachments or the image, which DownloadConfirmListener
 * queues in the download dialog.
 */
class NoticeDetailActivity : AppCompatActivity() {

    lateinit var notice: NoticeResponse

    /** What DownloadConfirmListener queues; refilled on each choice. */
    @JvmField
    val downloadList = ArrayList<DownloadEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)
        notice = intent.getParcelableExtra("data_key") ?: NoticeResponse()
        title = notice.headline

        findViewById<TextView>(R.id.and_headline).text = notice.headline
        findViewById<TextView>(R.id.and_preamble).text = notice.preamble
        findViewById<TextView>(R.id.and_attachments).text =
            if (notice.hasAttachments()) notice.fileAttachmentColl.joinToString("\n") { File(it).name }
            else getString(R.string.docs_no_attachments)

        val imagePath = notice.getActualImagePath()
        if (imagePath.isBlank()) {
            findViewById<View>(R.id.and_image_card).visibility = View.GONE
        } else {
            Picasso.get().load(imagePath).placeholder(R.drawable.ic_not_found)
                .into(findViewById<ImageView>(R.id.and_image))
        }

        val contentPath = notice.getActualContentPath()
        if (contentPath.isNotBlank()) {
            findViewById<WebView>(R.id.activity_notice_webView).loadUrl(contentPath)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notice_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_download) {
            // Item 0 queues the attachments, item 1 the image.
            AlertDialog.Builder(this)
                .setTitle(R.string.docs_download)
                .setItems(R.array.docs_download_choices, DownloadConfirmListener(this))
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Decimal units: 1500 gives "1.5 kB". */
        @JvmStatic
        fun humanReadableByteCountSI(bytes: Long): String {
            if (-1000 < bytes && bytes < 1000) return "$bytes B"
            var value = bytes.toDouble()
            var unit = 0
            while (value <= -999_950 || value >= 999_950) {
                value /= 1000
                unit++
            }
            return String.format(Locale.ENGLISH, "%.1f %cB", value / 1000, "kMGTPE"[unit])
        }

        /** Binary units: 1536 gives "1.5 KB". */
        @JvmStatic
        fun formatSize(bytes: Long): String {
            if (bytes <= 0) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val group = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt().coerceAtMost(units.size - 1)
            return DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, group.toDouble())) + " " + units[group]
        }
    }
}
