package np.net.dynamic.hrm.data.local.kojo

import np.net.dynamic.hrm.data.remote.response.LastPunchResponse

data class LastPunchPoko(
    var punchDateTime: Long = 0
) {

    // A 10-digit value is in seconds; convert it to milliseconds
    val validTimestamp: Long
        get() = if (punchDateTime.toString().length == 10) punchDateTime * 1000 else punchDateTime

    companion object {
        /**
         * Stores the raw value; seconds are converted only when validTimestamp is read.
         */
        fun from(lastPunchResponse: LastPunchResponse) = LastPunchPoko(lastPunchResponse.lastLocationTimestamp)
    }
}
