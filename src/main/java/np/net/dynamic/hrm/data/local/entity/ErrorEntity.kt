/*
 * Holds an error's text and timestamp plus an action and its payload; every field defaults to
 * empty or zero.
 */
package np.net.dynamic.hrm.data.local.entity

data class ErrorEntity(
    var errorId: Long = 0,
    var errorTitle: String = "",
    var errorMessage: String = "",
    var errorTimestamp: Long = 0,
    var action: String = "",
    var actionPayload: String = "",
    var additionalInfo: String = ""
)
