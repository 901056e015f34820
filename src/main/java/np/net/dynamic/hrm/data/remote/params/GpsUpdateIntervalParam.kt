/*
 * Gson body holding only the pass key, empty by default.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.annotations.SerializedName

data class GpsUpdateIntervalParam(@SerializedName("PassKey")var passKey:String ="")
