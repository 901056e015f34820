/*
 * Turns the server's update interval, sent as minutes in a string, into milliseconds and a hash of
 * that number.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName
import security.hashing.StringHasher
import java.util.concurrent.TimeUnit

data class GpsUpdateIntervalResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("ResponeValues")
    var responeValues: String = "",
    @SerializedName("ResponseMSG")
    var responseMSG: String = ""
) {
    fun getUpdateTimeInMillis(): Long {
        return try {
            // For example, "10" gives 600000. Empty or non-numeric text throws, and the catch
            // falls back to five minutes, which is 300000.
            TimeUnit.MINUTES.toMillis(responeValues.toLong())
        } catch (ex: Exception) {
            TimeUnit.MINUTES.toMillis(5)
        }
    }

    fun timeToMd5(): String {
        return StringHasher.hash(getUpdateTimeInMillis().toString())
    }
}
