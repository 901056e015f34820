/*
 * Holds one notification log record in mutable fields. Every field has a default of zero, false or
 * an empty string, so an instance can be made with no arguments and filled in later.
 */
package np.net.dynamic.hrm.data.local.entity

data class NotificationLogEntity(
    var id: Int = 0,
    var empCode:String="",
    var title: String="",
    var entityName: String="",
    var subject: String="",
    var content: String="",
    var notificationGeneratedAt: Long= 0,
    var notificationAd: String="",
    var notificationBs: String="",
    var isRead: Boolean=false,
    var fetchedFromServerAt: Long=0,
    var autoId: String="",
    var uuid: String="",
    var raw: String="",
)
