/*
 * Bundles travel type and funding type response lists with a success flag and a timestamp;
 * toString turns the whole object into JSON with Gson.
 */
package np.net.dynamic.hrm.data.local.kojo

import com.google.gson.Gson
import np.net.dynamic.hrm.data.remote.response.TravelFundingTypeResponse
import np.net.dynamic.hrm.data.remote.response.TravelTypeResponse

data class EmployeeTravelPokoWrapper(
    var timestamp: Long = 0L,
    var isSuccess: Boolean = false,
    var travelTypeResponse: MutableList<TravelTypeResponse> = arrayListOf(),
    var travelFundingTypeResponse: MutableList<TravelFundingTypeResponse> = arrayListOf()
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        // A fresh empty wrapper stamped with the current time
        val default: EmployeeTravelPokoWrapper
            get() = EmployeeTravelPokoWrapper().apply {
                // default is a getter, so each access builds a new wrapper stamped with that
                // moment.
                timestamp = System.currentTimeMillis()
            }
    }
}
