/*
 * Holds a completion flag and a message. Gson maps the private fields under the alreadyComplete
 * and message keys, and the public setters send no change notifications even though the class
 * extends BaseObservable.
 */
package np.net.dynamic.hrm.data.local.kojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

class ProgressBarStatusPoko : BaseObservable() {
    @SerializedName("alreadyComplete")
    private var _alreadyComplete: Boolean = false

    var isAlreadyComplete: Boolean
        get() = _alreadyComplete
        set(value) {
            _alreadyComplete = value
        }

    @SerializedName("message")
    private var _message: String = ""

    var message: String
        get() = _message
        set(value) {
            _message = value
        }
}
