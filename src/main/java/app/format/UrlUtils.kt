package app.format

import org.json.JSONObject

object UrlUtils {
    fun normalizeUrl(url: String?): String {
        if (url == null) {
            return ""
        }
        if (url.isEmpty()) return ""
        val baseUrl = AppUtils.getBaseUrl()
        var normalizedUrl: String = url
        normalizedUrl = normalizedUrl.replace("\\", "/")

        /*Replace "//" by '/' if it is not preceded by ':' or whitespace*/
        normalizedUrl = Regex("(?<=[^:\\s])(\\/+\\/)").replace(normalizedUrl, "/")


        /*Same replacement on the base url joined with the path*/
        normalizedUrl = Regex("(?<=[^:\\s])(\\/+\\/)").replace(baseUrl + normalizedUrl, "/")
        return normalizedUrl
    }

    fun stripApiPrefix(url: String?): String {
        // Removes every "api/" occurrence, not only a leading one.
        return normalizeUrl(url).replace("api/", "")
    }

    object Constants{
        val EMPTY_JSON = JSONObject()
    }
}
