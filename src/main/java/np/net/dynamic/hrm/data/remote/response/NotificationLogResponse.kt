/*
 * Lets a JSON array of notification log items deserialize straight into one typed list.
 */
package np.net.dynamic.hrm.data.remote.response

class NotificationLogResponse : ArrayList<NotificationLogResponseItem>(){
    override fun removeAt(index: Int): NotificationLogResponseItem {
        return super.removeAt(index)
    }
}
