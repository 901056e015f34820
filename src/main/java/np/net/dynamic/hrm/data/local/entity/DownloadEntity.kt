/*
 * Describes one file to download and builds such entries from a notice response. from derives each
 * entry's name and extension from the path of an attachment URL or the image path; the other
 * companion functions clear one source on the response first, then call from. hash() reads
 * downloadUrl at call time, so call it after the URL is set.
 */
package np.net.dynamic.hrm.data.local.entity

import app.format.UrlUtils
import app.format.DateUtils2
import app.log.AppLog
import java.io.File
import java.net.URL
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import security.hashing.StringHasher

data class DownloadEntity(
    var id: Int = 0,
    var fileName: String = "",
    var type: String = "",
    var location: String = "",
    var downloadUrl: String = "",
    var isComplete: Boolean = false,
    var downloadId: Int = 0,
    var hash: String = "",
    var fileSize: Long = 0,
    var timestamp: Long = 0
) {
    /**
     * For fileName "report" and type "pdf" this gives "report.pdf"; an empty type still leaves a
     * trailing dot.
     */
    val nameWithExtension: String
        get() = "$fileName.$type"

    fun hash() {
        hash = StringHasher.hash(downloadUrl)
    }

    fun isValidDownload(): Boolean {
        return downloadUrl.isNotEmpty()
    }

    companion object {
        // Builds one download entry per attachment, plus one for the image if it is set
        fun from(noticeResponse: NoticeResponse): ArrayList<DownloadEntity> {
            val downloadList = arrayListOf<DownloadEntity>()

            val attachmentIsNotEmpty = noticeResponse.fileAttachmentColl.isNotEmpty()

            if (attachmentIsNotEmpty) {
                noticeResponse.fileAttachmentColl
                    .forEach { downloadUrl ->
                        val d = DownloadEntity()
                        d.downloadUrl = UrlUtils.stripApiPrefix(downloadUrl)

                        // URL.file keeps the path and File takes its last segment, so a path
                        // ending /docs/report.pdf gives fileName "report" and type "pdf".
                        val f = File(URL(d.downloadUrl).file)
                        d.fileName = f.nameWithoutExtension
                        d.type = f.extension
                        d.timestamp = DateUtils2.now2()

                        downloadList.add(d)
                    }
            }

            val imageIsNotEmpty = !noticeResponse.imagePath.isBlank()

            if (noticeResponse.imagePath.isBlank().not()) {
                val d = DownloadEntity()
                d.downloadUrl = UrlUtils.stripApiPrefix(noticeResponse.imagePath)

                val f = File(URL(d.downloadUrl).file)
                d.fileName = f.nameWithoutExtension
                d.type = f.extension
                d.timestamp = DateUtils2.now2()

                downloadList.add(d)
            }

            AppLog.i("img path -> ${noticeResponse.imagePath}")
            AppLog.i("attachmentIsNotEmpty -> $attachmentIsNotEmpty")
            AppLog.i("imageIsNotEmpty -> $imageIsNotEmpty")

            return downloadList
        }

        fun onlyAttachments(noticeResponse: NoticeResponse): ArrayList<DownloadEntity> {
            // Clears imagePath on the caller's own object, so the response stays without it after
            // this call.
            noticeResponse.imagePath = ""
            return from(noticeResponse)
        }

        fun onlyImage(noticeResponse: NoticeResponse): ArrayList<DownloadEntity> {
            // Replaces the attachment list on the passed response, which the caller also sees
            // afterwards.
            noticeResponse.fileAttachmentColl = arrayListOf()
            return from(noticeResponse)
        }
    }
}
