package hrm.client.mobile.app.util.tags

import org.json.JSONObject

/**
 * The push tags the dashboard sends, kept across its instances.
 */
object TagStore {
    val jsonObject = JSONObject()
}
