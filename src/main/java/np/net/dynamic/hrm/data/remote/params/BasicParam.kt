/*
 * Base class whose json property serializes the concrete subclass instance with a new Gson on
 * every read.
 */
package np.net.dynamic.hrm.data.remote.params

import com.google.gson.Gson

abstract class BasicParam<T> {
    val json: String
        get() {
            val gsonObj = Gson()
            return gsonObj.toJson(this)
        }
}
