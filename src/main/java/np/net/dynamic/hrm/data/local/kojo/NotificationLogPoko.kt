/*
 * Carries one notification log entry: its texts, sender details, generation time, formatted dates,
 * read flag and identifiers. Every field defaults to empty, zero or false.
 */
package np.net.dynamic.hrm.data.local.kojo

data class NotificationLogPoko(
    var title: String = "",
    var subject: String = "",
    var content: String = "",
    var entityName: String = "",
    var employeeCode: String = "",
    var notificationGeneratedAt: Long = 0L,
    var relativeTime: String = "",
    var notificationAd: String = "",
    var notificationBs: String = "",
    var isRead: Boolean = false,
    var autoId: String = "",
    var uuid: String = ""
) : BaseModel {
    override val value: String get() {
        return title
    }

}
