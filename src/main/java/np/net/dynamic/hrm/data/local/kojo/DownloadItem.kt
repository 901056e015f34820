/*
 * Holds one download's record, with its identity, file name, type, URL, byte size and completion
 * flag. Its display date and size are computed from the stored fields on each read.
 */
package np.net.dynamic.hrm.data.local.kojo

import app.format.DateUtils2
import np.net.dynamic.hrm.ui.temp.notice.details.NoticeDetailActivity

data class DownloadItem(
    var id: Int = 0,
    var location: String = "",
    var isComplete: Boolean = false,
    var fileName: String = "",
    var type: String = "",
    var downloadUrl: String = "",
    var size:Long=0L,
    var timestamp: Long = 0L,

) : BaseModel {
    override val value: String get() {
      return ""
    }

    val date get() = DateUtils2.formatIsoDate(timestamp)
    val readableSize: String get() = NoticeDetailActivity.humanReadableByteCountSI(size)


}
