/*
 * Holds the JSON reply that Gson reads after a monthly expense entry is put, with a user id, a
 * success flag and the reply's messages.
 */
package np.net.dynamic.hrm.data.remote.monthlyexpensesclaim

import com.google.gson.annotations.SerializedName

/**
 * The property responseValues reads the key spelled ResponeValues, so the annotation, not the
 * Kotlin name, must match the JSON.
 */
data class PutMonthlyExpensesResponse (

    @SerializedName("UserId")
    var userId: Int = 0,

    @SerializedName("ResponseMSG")
    var responseMsg: String = "",

    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("ResponeValues")
    var responseValues: String = "",

    @SerializedName("AppVersion")
    var appVersion: String = "",

    @SerializedName("Message")
    var message: String = ""
)
